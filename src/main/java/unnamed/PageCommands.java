package unnamed;

import kotlinx.coroutines.Deferred;

/** Where a page's commands go: the storage session its page was built on. */
public final class PageCommands implements EngineFactory {
    public final CalendarModel page;

    public PageCommands(CalendarModel page) {
        this.page = page;
    }

    @Override
    public Deferred create(NamedValue command) {
        return page.scope.create(command);
    }
}

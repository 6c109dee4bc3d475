/*
 * Presents a filter view. It keeps the model, items, options and filters it is given, and turns
 * each user action into a task run by one TaskRunner built from the view context's task scope and
 * context. The getters return the values passed to the constructor. Actions create task objects,
 * and an integer code passed to the task tells related actions apart. Presenter actions go
 * straight to the action sink. Range changes are launched on the range controller's own scope, and
 * filter selection writes to the shared filter store.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FilterPresenter implements FilterContract {

    public final FilterModel model;
    public final TitleText title;
    public final List items;
    public final OptionSet options;
    public final ArrayList filters;
    public final boolean enabled;

    public final FeedContext viewContext;

    public final TaskRunner dispatcher;

    public final FilterModel current;

    public final LoadScope scope;

    @Override
    public final void dispatch(final PresenterAction action) {
        // A null action throws NullPointerException here, before it reaches the sink.
        action.getClass();
        this.sink.send(action);
    }

    public final ActionSink sink;

    public final boolean isCalendar;

    public FilterPresenter(FeedContext viewContext, FilterModel model, List items, OptionSet options,
            ArrayList filters, boolean enabled, LoadScope scope, ActionSink sink) {

        this.viewContext = viewContext;
        this.model = model;
        this.scope = scope;
        this.sink = sink;

        // Every task below runs through this one runner, which is tied to the view context's task
        // scope and context.
        dispatcher = new TaskRunner(viewContext.taskScope, viewContext.taskContext);

        String name = model.name;
        int count = model.count;
        // The title is built once at construction from the model's count and name.
        title = new TitleText(count, name);

        this.items = items;
        this.options = options;
        this.filters = filters;
        current = model;
        this.enabled = enabled;
        isCalendar = !ObjectUtils.areEqual(model.id, "calendar");

    }

    @Override
    public final void applyFilters() {
        // Apply, clear and reset differ only in the code passed to FilterTask: 0, 1 or 2.
        dispatcher.run(new FilterTask(viewContext, null, 0));
    }

    @Override
    public final void clearFilters() {
        dispatcher.run(new FilterTask(viewContext, null, 1));
    }

    @Override
    public final void resetFilters() {
        dispatcher.run(new FilterTask(viewContext, null, 2));
    }

    @Override
    public final OptionSet getOptions() {
        return options;
    }

    @Override
    public final TitleText getTitle() {
        return title;
    }

    @Override
    public final FilterModel getModel() {
        return current;
    }

    @Override
    public final List getItems() {
        return items;
    }

    @Override
    public final List getFilters() {
        return filters;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final boolean isCalendarMode() {
        return isCalendar;
    }

    @Override
    public final void reload() {
        // Reload hands this presenter, the load scope and the original model to the task.
        dispatcher.run(new ReloadTask(this, scope, model, viewContext, null));
    }

    @Override
    public final void showDetails() {
        dispatcher.run(new PresenterTask(this, viewContext, null, 4));
    }

    @Override
    public final void onItemPress(TreeNodeItem item) {
        dispatcher.run(new ItemTask(viewContext, item, null, 0));
    }

    @Override
    public final void onItemClick(TreeNodeItem item) {
        // Click and long click both use ItemClickTask and differ only in its code, 0 for a click
        // and 1 for a long click.
        dispatcher.run(new ItemClickTask(this, viewContext, item, null, 0));
    }

    @Override
    public final void onItemLongClick(TreeNodeItem item) {
        dispatcher.run(new ItemClickTask(this, viewContext, item, null, 1));
    }

    @Override
    public final void onItemDrag(TreeNodeItem element) {
        // Drag uses a different ItemTask constructor, which takes the item before the view context
        // and has no code.
        dispatcher.run(new ItemTask(element, viewContext, null));
    }

    @Override
    public final void onItemSelect(TreeNodeItem element) {
        dispatcher.run(new ItemTask(viewContext, element, null, 1));
    }

    @Override
    public final void onRangeChanged(int start, int end) {
        // This cast assumes the view context's controller is a RangeController. Any other
        // controller type throws ClassCastException.
        RangeController presenter = (RangeController) viewContext.controller;
        SchemaUtil.launch((LaunchScope) presenter.scope, null, null,
                new RangeChangeTask(start, end, presenter, null), 3);
    }

    @Override
    public final void setFilter(FilterModel filter) {
        // Does nothing when this filter is already selected, so tracking runs only on a real
        // change. Otherwise the id is tracked first and then stored as the selected id.
        String id = filter.id;
        FilterStore store = viewContext.filterStore;
        if(ObjectUtils.areEqual(id, store.getSelectedId())) return;
        FilterTracker.track(id);
        store.setSelectedId(id);
    }

    @Override
    public final String toString() {
        return "View";
    }
}

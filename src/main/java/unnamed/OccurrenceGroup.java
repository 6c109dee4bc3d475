package unnamed;

import java.util.Set;

/** A node on one day, with the kinds of occurrence that put it there. */
public final class OccurrenceGroup {
    public final CalendarItem item;
    public final Set labels;

    public OccurrenceGroup(CalendarItem item, Set labels) {
        this.item = item;
        this.labels = labels;
    }
}

package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/** The calendar's last built month and its occurrences; version counts the changes. */
public final class MonthCache {
    public final Object lock = new Object();
    public long version;
    public Object month;
    public Object entries;

    /**
     * Adds an occurrence of the item on day when the day lies in [start, end). Occurrences of one
     * node on one day share a group that gathers their kinds.
     */
    public static void addOccurrence(long start, long end, LinkedHashMap occurrences, CalendarItem item, long day, OccurrenceKind kind) {
        if (day < start || day >= end) {
            return;
        }
        OccurrenceId key = new OccurrenceId(item.node.id, day);
        OccurrenceGroup group = (OccurrenceGroup) occurrences.get(key);
        if (group == null) {
            group = new OccurrenceGroup(item, new LinkedHashSet());
            occurrences.put(key, group);
        }
        group.labels.add(kind);
    }
}

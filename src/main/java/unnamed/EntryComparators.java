package unnamed;

import java.util.Comparator;

/** Orders the calendar's occurrences by day, then by node id. */
public final class EntryComparators {
    public static final Comparator<CalendarOccurrence> BY_KEY = (first, second) -> {
        int byDay = Long.compare(first.id.date, second.id.date);
        return byDay != 0 ? byDay : first.id.nodeId.compareTo(second.id.nodeId);
    };

    private EntryComparators() {
    }
}

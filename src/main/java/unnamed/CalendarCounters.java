package unnamed;

import java.util.List;

/**
 * A built month of the calendar: its occurrences ordered by day, and the counts its tab shows. The
 * scheduled count is of open occurrences that were scheduled on their day, the pending count of
 * the other open ones (repeating days).
 */
public final class CalendarCounters {
    public final CalendarMonth month;
    public final List entries;
    public final int scheduledCount;
    public final int pendingCount;

    public CalendarCounters(CalendarMonth month, List entries) {
        this.month = month;
        this.entries = entries;
        int scheduled = 0;
        int pending = 0;
        for (Object entry : entries) {
            CalendarOccurrence occurrence = (CalendarOccurrence) entry;
            if (occurrence.isCompleted) {
                continue;
            }
            if (occurrence.sources.contains(OccurrenceKind.SCHEDULED)) {
                scheduled++;
            } else {
                pending++;
            }
        }
        this.scheduledCount = scheduled;
        this.pendingCount = pending;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CalendarCounters)) {
            return false;
        }
        CalendarCounters that = (CalendarCounters) other;
        return month.equals(that.month) && entries.equals(that.entries);
    }

    @Override
    public int hashCode() {
        return month.hashCode() * 31 + entries.hashCode();
    }
}

/*
 * A value holder for a repeat rule: equals and hashCode compare start, end and week days, and a
 * null end equals only another null end.
 */
package unnamed;

import java.util.Objects;
import java.util.Set;

/**
 * Repeats on the given week days (0..6) from start up to end, exclusive; a null end is open.
 */
public final class RecurrenceInterval {
    public final long start;
    public final Long end;
    public final Set weekDays;

    public RecurrenceInterval(long start, Long end, Set weekDays) {
        this.start = start;
        this.end = end;
        this.weekDays = weekDays;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RecurrenceInterval)) {
            return false;
        }
        RecurrenceInterval that = (RecurrenceInterval) other;
        // Objects.equals lets two open-ended intervals match, and weekDays is compared by Set
        // equality, so element order does not matter.
        return start == that.start && Objects.equals(end, that.end) && weekDays.equals(that.weekDays);
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, end, weekDays);
    }

    @Override
    public String toString() {
        return "RecurrenceInterval(start=" + start + ", end=" + end + ", weekDays=" + weekDays + ")";
    }
}

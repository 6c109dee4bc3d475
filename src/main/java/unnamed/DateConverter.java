package unnamed;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * A day, counted in days since the epoch.
 */
public final class DateConverter implements Comparable<DateConverter> {
    public final long value;

    public DateConverter(long value) {
        this.value = value;
    }

    /** The day a raw epoch-day value stands for: every value is one. */
    public static long validate(long value) {
        return value;
    }

    public static boolean isSame(long first, long second) {
        return first == second;
    }

    /** validate, as NodeChangeMapper names it. */
    public static long verify(long value) {
        return validate(value);
    }

    /** isSame, as NodeChangeMapper names it. */
    public static boolean sameValue(long first, long second) {
        return isSame(first, second);
    }

    /** Whether the two instants, in milliseconds, fall on the same local day. */
    public static boolean isSameDay(long first, long second) {
        return localDay(first).equals(localDay(second));
    }

    /** The instant one local day after millis, at the same time of day. */
    public static long nextDay(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).plusDays(1).toInstant().toEpochMilli();
    }

    private static LocalDate localDay(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    @Override
    public int compareTo(DateConverter other) {
        return Long.compare(value, other.value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DateConverter && value == ((DateConverter) other).value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return "Day(" + value + ")";
    }
}

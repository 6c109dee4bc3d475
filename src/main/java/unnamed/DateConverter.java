package unnamed;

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

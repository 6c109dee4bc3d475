package unnamed;

/** The app's clock, from which the calendar takes the current day. */
public final class TreeDateFormatter {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

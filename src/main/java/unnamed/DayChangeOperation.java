package unnamed;

/**
 * The day (epoch day) has changed: brings today in line with main.
 */
public final class DayChangeOperation implements NamedValue {
    public final long day;

    public DayChangeOperation(long day) {
        this.day = day;
    }

    @Override
    public String getName() {
        return "main";
    }
}

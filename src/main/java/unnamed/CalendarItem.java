package unnamed;

import java.util.Set;

/** A node of the calendar's month, with the days it was completed. */
public final class CalendarItem {
    public final ImmutableNodeView node;
    public final Set completions;

    public CalendarItem(ImmutableNodeView node, Set completions) {
        this.node = node;
        this.completions = completions;
    }
}

package unnamed;

import java.util.ArrayList;

/** What the backup timeline draws: a branch per entry, and the solid and dashed tail when more entries exist. */
public final class TimelineShape {
    public final ArrayList branches;
    public final Segment solidSegment;
    public final Segment dashedSegment;

    public TimelineShape(ArrayList branches, Segment solidSegment, Segment dashedSegment) {
        this.branches = branches;
        this.solidSegment = solidSegment;
        this.dashedSegment = dashedSegment;
    }
}

/*
 * Immutable value describing one thread by name, importance and frame list, with equality, hashing
 * and text form over all three.
 */
package unnamed;

import java.util.List;

public final class ThreadDump extends ReportThread {
    public final String name;
    public final int importance;
    public final List frames;

    public ThreadDump(int importance, String name, List frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof ReportThread) {
            ThreadDump o = (ThreadDump) (ReportThread) object;
            // name and frames must be non-null; a match needs the same name, importance and
            // frames.
            if (this.name.equals(o.name)
                    && this.importance == o.importance
                    && this.frames.equals(o.frames)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes name, then importance, then frames with the multiplier 1000003, using the same
        // fields as equals so equal dumps hash equally.
        return this.frames.hashCode() ^ (((this.name.hashCode() ^ 1000003) * 1000003 ^ this.importance) * 1000003);
    }

    @Override
    public final String toString() {
        return "Thread{name=" + this.name + ", importance=" + this.importance + ", frames=" + this.frames + "}";
    }
}

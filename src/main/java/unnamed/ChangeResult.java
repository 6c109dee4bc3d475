package unnamed;

import java.util.List;

/**
 * A planned command: its events, tree by tree, and the trees it touched.
 */
public final class ChangeResult {
    public final List<TreeChange> events;
    public final List<Session> affected;

    public ChangeResult(List<TreeChange> events, List<Session> affected) {
        this.events = events;
        this.affected = affected;
    }
}

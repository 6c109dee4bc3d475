package unnamed;

import java.util.Comparator;

/**
 * Orders trees by name; kind names the caller.
 */
public final class TreeComparator implements Comparator<Session> {
    public final int kind;

    public TreeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Session first, Session second) {
        return first.getName().compareTo(second.getName());
    }
}

package unnamed;

import java.util.Comparator;

/**
 * Orders nodes by LexoRank: kind 9 siblings, kind 10 roots.
 */
public final class RankComparator implements Comparator {
    public final int kind;

    public RankComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return ((TreeNode) first).getRank().compareTo(((TreeNode) second).getRank());
    }
}

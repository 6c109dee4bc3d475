/*
 * Builds a trie keyed by codepoints on sparse arrays. put walks the sequence from index level2 up
 * to index playerId, creating missing child nodes, and stores the whole sequence in the node
 * reached at index playerId.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseTreeNode {
    public final SparseArray<SparseTreeNode> children;
    public CodepointSequence value;

    public SparseTreeNode(int capacity) {
        this.children = new SparseArray<>(capacity);
    }

    public final void put(CodepointSequence level, int level2, int playerId) {
        int key = level.codepointAt(level2);
        SparseTreeNode node = this.children.get(key);
        if (node == null) {
            // New children start with room for one entry; the sparse array grows as keys are
            // added.
            node = new SparseTreeNode(1);
            this.children.put(level.codepointAt(level2), node);
        }
        // Example: a three-codepoint sequence put with level2 0 and playerId 2 creates or follows
        // nodes for indexes 0, 1 and 2, and sets value on the third.
        if (playerId > level2) {
            node.put(level, level2 + 1, playerId);
        } else {
            node.value = level;
        }
    }
}

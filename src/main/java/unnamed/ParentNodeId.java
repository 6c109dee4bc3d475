/*
 * An undo focus id that acts as a value object. Its equality, hash and text all depend only on the
 * node id.
 */
package unnamed;

/**
 * Container for parent node id
 */
public final class ParentNodeId implements UndoFocusId {
    public final String nodeId;
    public ParentNodeId(final String nodeId) {
        // Calling getClass makes a null id throw NullPointerException, so nodeId is never null,
        // and hashCode relies on that.
        nodeId.getClass(); this.nodeId = nodeId;
    }

    @Override
    public final boolean equals(final Object o) {
        // An UndoFocusId of any other type compares unequal, even if it has the same node id.
        if (this == o) return true; if (!(o instanceof ParentNodeId)) return false; final ParentNodeId other = (ParentNodeId) o;
        if (!ObjectUtils.areEqual(this.nodeId, other.nodeId)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return nodeId.hashCode();
    }

    @Override
    public final String toString() {
        return MergeModeHelper.concat("Parent(nodeId=", this.nodeId, ")");
    }
}

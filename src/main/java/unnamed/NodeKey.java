/*
 * Identifies a node by its id string for undo focus, with equality, hashing and text form based on
 * that id alone.
 */
package unnamed;

public final class NodeKey implements UndoFocusId {
	public final String nodeId;

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof NodeKey)) {
			return false;
		} else {
			NodeKey that = (NodeKey)other;
			if (!ObjectsUtil.areEqual(this.nodeId, that.nodeId)) {
				return false;
			}
			return true;
		}
	}

	@Override
	public final int hashCode() {
		return this.nodeId.hashCode();
	}

	@Override
	public final String toString() {
		return "Node(id=" + this.nodeId + ")";
	}

	public NodeKey(String nodeId) {
		// Rejects a null id with NullPointerException, which hashCode relies on.
		nodeId.getClass();
		this.nodeId = nodeId;
	}
}

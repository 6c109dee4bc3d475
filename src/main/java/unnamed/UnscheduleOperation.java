/*
 * An unscheduling of one node in a tree, named by the tree.
 */
package unnamed;

public final class UnscheduleOperation implements NamedValue {
    public final String tree;
    public final String nodeId;

    public UnscheduleOperation(String tree, String nodeId) {
        // Calling getClass rejects a null tree or node id with NullPointerException.
        tree.getClass();
        nodeId.getClass();
        this.tree = tree;
        this.nodeId = nodeId;
    }

    @Override
    public String getName() {
        return tree;
    }
}

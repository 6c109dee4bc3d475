/*
 * Value pairing a required treeId with an McpServer result. equals compares treeId by value but
 * result by reference, so two instances match only when they hold the same result object. hashCode
 * calls result.hashCode, so result must not be null when hashed.
 */
package unnamed;

/**
 * Result of retiring the hierarchy of the tree identified by treeId.
 */
public final class RetireHierarchy implements HierarchyKey {

    public final String treeId;
    public final McpServer result;

    public RetireHierarchy(String treeId, McpServer result) {
        treeId.getClass();
        this.treeId = treeId;
        this.result = result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RetireHierarchy) {
                RetireHierarchy that = (RetireHierarchy) obj;
                return ObjectsUtil.equal(this.treeId, that.treeId)
                        && this.result == that.result;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.treeId.hashCode();
        result = 31 * result + this.result.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "RetireHierarchy(treeId=" + treeId + ", result=" + result + ')';
    }

}

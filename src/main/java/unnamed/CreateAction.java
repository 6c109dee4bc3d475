/*
 * Value object for creating a node: treeId and nodeId are required non-null, parentId may be null,
 * and getName reports the treeId. Equality and hashing cover all three fields.
 */
package unnamed;

public final class CreateAction implements NamedValue {
    public final String nodeId;
    public final String parentId;
    public final String treeId;

    /**
     * Takes its arguments in the order treeId, nodeId, parentId, which differs from the field
     * declaration order.
     */
    public CreateAction(String treeId, String nodeId, String parentId) {
        treeId.getClass();
        nodeId.getClass();
        this.treeId = treeId;
        this.nodeId = nodeId;
        this.parentId = parentId;
    }

    @Override
    public String getName() {
        return this.treeId;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof CreateAction)) {
            return false;
        }
        if(!ObjectUtils.areEqual(this.treeId, ((CreateAction)other).treeId)) {
            return false;
        }
        if(!ObjectUtils.areEqual(this.nodeId, ((CreateAction)other).nodeId)) {
            return false;
        }
        return ObjectUtils.areEqual(this.parentId, ((CreateAction)other).parentId);
    }

    @Override
    public int hashCode() {
        // Multiplies treeId's hash by 31, mixes in nodeId with combineHash, and then adds
        // parentId's hash, or 0 when parentId is null.
        int result = HashUtil.combineHash(this.treeId.hashCode() * 0x1F, 0x1F, this.nodeId);
        String parent = this.parentId;
        return result + (parent == null ? 0 : parent.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = TextUtil.builderOf("Create(treeId=", this.treeId, ", nodeId=", this.nodeId, ", parentId=");
        return StringUtil.appendAndBuild(builder, this.parentId, ")");
    }
}

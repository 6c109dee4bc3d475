package unnamed

/**
 * A node of a flattened tree with its depth.
 */
class FlatNode(val node: TreeNode, val depth: Int)

package unnamed

/** A membership whose parent is in the tree, as a node of the tree. */
class ResolvedMembership(membership: Membership) :
    TreeNode by (TaskNode(membership.id, membership.parentId, membership.row.lexorank).apply { checked = membership.row.childrenState })

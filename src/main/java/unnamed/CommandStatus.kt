package unnamed

/**
 * Why the storage session did not apply a command.
 */
enum class CommandStatus {
    RUNTIME_NOT_READY,
    QUEUE_FULL,
    TREE_NOT_FOUND,
    INVALID_PAYLOAD,
    PERSISTENCE_FAILURE,
    UNSUPPORTED_OPERATION,
    // The tree's refusals (TreeError)
    NODE_ALREADY_EXISTS,
    NODE_NOT_FOUND,
    SELF_REFERENCE,
    PARENT_NOT_FOUND,
    AFTER_NODE_NOT_FOUND,
    AFTER_NODE_HAS_DIFFERENT_PARENT,
    CYCLE,
    SUBTREE_HAS_PROTECTED_DESCENDANTS,
    UNDO_CONFLICT,
}

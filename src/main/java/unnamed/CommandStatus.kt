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
}

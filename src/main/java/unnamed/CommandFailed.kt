package unnamed

/**
 * Ack of a command the storage session did not apply.
 */
class CommandFailed(val rejection: CommandStatus)

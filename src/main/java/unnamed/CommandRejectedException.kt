package unnamed

/**
 * A command the session refuses, with the status its ack reports.
 */
open class CommandRejectedException(val status: CommandStatus) : RuntimeException(status.name)

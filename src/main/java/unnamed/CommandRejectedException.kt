package unnamed

/**
 * A command the session refuses, with the status its ack reports.
 */
class CommandRejectedException(val status: CommandStatus) : Exception(status.name)

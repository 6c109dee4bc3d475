package unnamed

/**
 * Logs the commands the session did not apply.
 */
class CommandStatusReporter(private val logger: MainThreadPoster) {
    fun report(command: NamedValue, status: CommandStatus) {
        logger.log(this, "Command ${command.javaClass.simpleName} for ${command.name} not applied: $status")
    }
}

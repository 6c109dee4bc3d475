package unnamed

/** Whether the user wants the MCP server running on this device. */
fun interface EnabledChecker {
    fun isEnabled(): Boolean
}

package unnamed

/** The MCP server's published state: its connection, and why the server was last cleared. */
data class ControllerState @JvmOverloads constructor(
    @JvmField val connection: ConnectionState,
    @JvmField val reason: ClearReason = ClearReason.NONE,
)

package unnamed

/** Signed in to the app's account; [endpointInfo] is the MCP endpoint it provides. */
data class AccountConnected(@JvmField val endpointInfo: McpEndpointInfo) : AccountState

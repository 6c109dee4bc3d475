package unnamed

/**
 * The MCP endpoint of the signed-in account: the public [endpoint] URL, this device's name, and
 * which device is active for MCP against this one.
 */
data class McpEndpointInfo(
    @JvmField val endpoint: String,
    @JvmField val deviceName: String?,
    @JvmField val activeDeviceId: String?,
    @JvmField val localDeviceId: String,
)

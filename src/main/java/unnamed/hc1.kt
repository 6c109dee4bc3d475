package unnamed

import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.plugins.contentnegotiation.ContentNegotiationConfig
import io.modelcontextprotocol.kotlin.sdk.types.McpJson

/**
 * Configuration blocks of ContentNegotiation installs. Kind 23, on the "/mcp" route, reads and
 * writes JSON as the MCP SDK encodes its messages.
 */
class hc1(val kind: Int) : (ContentNegotiationConfig) -> Unit {
    override fun invoke(config: ContentNegotiationConfig) {
        config.json(McpJson)
    }
}

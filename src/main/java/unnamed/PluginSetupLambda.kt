package unnamed

import io.ktor.http.ContentType
import io.ktor.http.content.TextContent
import io.ktor.server.application.RouteScopedPluginBuilder
import io.modelcontextprotocol.kotlin.sdk.types.JSONRPCResponse
import io.modelcontextprotocol.kotlin.sdk.types.ListToolsResult
import io.modelcontextprotocol.kotlin.sdk.types.McpJson
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Setup bodies of route-scoped ktor plugins. Kind 22, "PlantreeToolSchemas", gives each tool of a
 * tools/list answer McpEndpoint's full input schema and, where it has one, its output schema.
 * Kind 9 is the setup body of the request lifecycle plugin's copy, which nothing installs.
 */
class PluginSetupLambda(val kind: Int) : (RouteScopedPluginBuilder<Any>) -> Unit {
    override fun invoke(builder: RouteScopedPluginBuilder<Any>) {
        if (kind != 22) {
            throw UnsupportedOperationException("ktor stand-in")
        }
        builder.onCallRespond { _ ->
            transformBody { body -> withToolSchemas(body) }
        }
    }

    private fun withToolSchemas(body: Any): Any {
        // Only a tools/list answer is changed; every other body goes on as it is.
        if (body !is JSONRPCResponse || body.result !is ListToolsResult) {
            return body
        }
        val message = McpJson.encodeToJsonElement(JSONRPCResponse.serializer(), body).jsonObject
        val result = message.getValue("result").jsonObject
        val tools = result.getValue("tools").jsonArray.map { element ->
            val tool = LinkedHashMap(element.jsonObject)
            val name = element.jsonObject.getValue("name").jsonPrimitive.content
            (McpEndpoint.TOOL_INPUT_SCHEMAS[name] as JsonObject?)?.let { tool["inputSchema"] = it }
            (McpEndpoint.TOOL_OUTPUT_SCHEMAS[name] as JsonObject?)?.let { tool["outputSchema"] = it }
            JsonObject(tool)
        }
        val patched = JsonObject(message + ("result" to JsonObject(result + ("tools" to JsonArray(tools)))))
        return TextContent(patched.toString(), ContentType.Application.Json)
    }
}

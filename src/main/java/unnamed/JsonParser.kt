package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** Parses JSON text; the element's toString is its compact form. */
object JsonParser {
    @JvmStatic
    fun parse(text: String): JsonElement = Json.parseToJsonElement(text)
}

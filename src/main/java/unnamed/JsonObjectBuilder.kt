package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** Collects the fields of a kotlinx.serialization JSON object, each put with its value first. */
class JsonObjectBuilder {
    private val content = LinkedHashMap<String, JsonElement>()

    fun put(element: JsonElement, key: String): JsonElement? = content.put(key, element)

    fun build(): JsonObject = JsonObject(content)
}

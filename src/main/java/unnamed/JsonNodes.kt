package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** kotlinx JSON element helpers. */
object JsonNodes {
    /** The element as an object; any other element throws IllegalArgumentException. */
    fun asObject(element: JsonElement): JsonObject = element.jsonObject

    /** The text of the object's field [name]; a missing or non-primitive field throws. */
    fun stringField(node: JsonObject, name: String): String = node.getValue(name).jsonPrimitive.content
}

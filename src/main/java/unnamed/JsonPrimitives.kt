package unnamed

import kotlinx.serialization.json.JsonPrimitive

/** JSON primitives of kotlinx.serialization for plain values. */
object JsonPrimitives {
    @JvmStatic
    fun of(value: String?): JsonPrimitive = JsonPrimitive(value)
}

/*
 * Alias of kotlinx JsonObject; JsonObjectNode names the very same type.
 */
package unnamed

typealias JsonMap = kotlinx.serialization.json.JsonObject

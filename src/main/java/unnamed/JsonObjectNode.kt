/*
 * Alias of kotlinx JsonObject, interchangeable with JsonMap.
 */
package unnamed

typealias JsonObjectNode = kotlinx.serialization.json.JsonObject

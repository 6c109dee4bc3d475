/*
 * Package-local name for kotlinx JsonElement, the base type of every JSON value.
 */
package unnamed

typealias JsonNode = kotlinx.serialization.json.JsonElement

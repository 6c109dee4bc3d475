/*
 * Package-local name for kotlinx.serialization's Json codec and configuration.
 */
package unnamed

typealias JsonFormat = kotlinx.serialization.json.Json

/*
 * Gives ktor's ByteWriteChannel the name ByteStream, adding no behaviour.
 */
package unnamed

typealias ByteStream = io.ktor.utils.io.ByteWriteChannel

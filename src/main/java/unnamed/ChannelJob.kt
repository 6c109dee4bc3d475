/*
 * Gives ktor's ReaderJob the name ChannelJob, adding no behaviour.
 */
package unnamed

typealias ChannelJob = io.ktor.utils.io.ReaderJob

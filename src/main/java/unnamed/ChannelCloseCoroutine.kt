/*
 * Sends a close frame with the channel's code under a 1_000L timeout, then always closes the
 * session.
 */
package unnamed

suspend fun ChannelCloseCoroutine(session: FrameSession, channel: CloseCode) {
    try {
        CommonUtils.runWithTimeout(1_000L) {
            val reason = CloseFrameReason(channel.code, "Closed")
            SessionCloser.close(session, reason)
        }
    } finally {
        StreamUtils.close(session, null)
    }
}

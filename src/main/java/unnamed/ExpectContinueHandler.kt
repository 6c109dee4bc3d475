/*
 * Decides how to answer an Expect header before the request body is read. It returns without
 * sending anything when there is no Expect header, when the request is HTTP/1.0, or when no body
 * is announced. Any expectation other than 100-continue gets a 417 Expectation Failed response.
 * Otherwise it writes an interim 100 Continue line and flushes it.
 */
package unnamed

import kotlin.reflect.typeOf

internal suspend fun handleExpectContinue(
    owner: PipelineCall,
    pipeline: ConnectionPipeline,
    channel: ResponseChannel,
) {
    val call = owner.call

    val protocol = SuspendHelper.versionOf(CoreUtils.requestOf(call))
    // The value is lowercased so a header such as "100-Continue" still matches the comparison
    // below.
    val expect = call.headers().get("Expect")?.lowercase()
    val contentLength = call.headers().get("Content-Length")?.toLong()
    // A body counts as announced when Transfer-Encoding is present or Content-Length is positive;
    // with Content-Length 0 and no Transfer-Encoding, nothing is sent.
    val unboundedBody = call.headers().get("Transfer-Encoding") != null || (contentLength != null && contentLength > 0)

    if (expect == null || protocol == ProtocolVersion.HTTP_1_0 || !unboundedBody) {
        return
    }

    if (expect != "100-continue") {
        val status = HttpStatus.EXPECTATION_FAILED
        val statusClass = HttpStatus::class
        val statusType = try {
            typeOf<HttpStatus>()
        } catch (e: Throwable) {
            null
        }
        TextUtil.respond(owner, status, ResponseTypeInfo(statusClass, statusType))
        return
    }

    ListUtils.writeText(channel.output(), "HTTP/1.1 100 Continue\r\n\r\n", 0, 14)
    // Flushing sends the interim status now, instead of leaving it in the buffer with the later
    // response.
    ChannelUtils.flush(channel)
}

/*
 * Reads an HTTP response body into a bounded buffer, parses it as a JSON object and returns that
 * object for 2xx statuses. Anything else becomes an ApiException. Failed responses carry an error
 * code taken from the body's "error" object and a delay taken from the Retry-After header.
 */
package unnamed

import java.util.concurrent.CancellationException

class HttpRequestCoroutine(val settings: ApiClient,
                           val context: TaskScope) : suspend (HttpResponseView) -> Any? {

    override suspend fun invoke(response: HttpResponseView): Any? {
        // One byte more than the allowed body size, so an oversized body can be detected
        val buffer = ByteArray(32769)
        val channel = ClientSupport.bodyChannel(response)
        var total = 0
        // Reads stop when the buffer is full or the channel reports end of stream with -1.
        while (total < buffer.size) {
            val read = ChannelReads.readAvailable(channel, buffer, total, buffer.size - total)
            if (read == -1) {
                break
            }
            total += read
        }
        // Filling all 32769 bytes means the body exceeded the 32768-byte limit.
        if (total > 32768) {
            throw ApiException(response.status.value)
        }
        val body = try {
            // An empty body parses as an empty object, so 204 responses still succeed.
            if (total == 0) {
                JsonObjectNode(emptyMap())
            } else {
                val format = settings.json as JsonFormat
                val text = buffer.decodeToString(0, total, true)
                JsonNodes.asObject(format.decodeFromString(JsonNode.serializer(), text))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw ApiException(response.status.value)
        }
        val status = response.status.value
        if (200 <= status && status < 300) {
            return body
        }
        // Any missing or non-object "error", or a missing "code", yields null here.
        val code = runCatching {
            JsonNodes.stringField(JsonNodes.asObject(body.getValue("error") as JsonNode), "code")
        }.getOrNull() as String?
        // Only known error codes are passed on; anything else is reported generically
        val errorCode = if (code != null && code in listOf("unauthorized", "invalid_login", "device_not_selected",
                "device_session_mismatch", "device_limit_reached", "rate_limited", "service_unavailable",
                "not_found")) {
            code
        } else {
            "request_failed"
        }
        val failedStatus = response.status.value
        val retryAfter = response.headers.get("Retry-After")
        // Only numeric seconds are accepted, clamped to one day; for example "90000" becomes
        // 86400, while an HTTP-date or a missing header gives 0.
        val retryAfterSeconds = retryAfter?.toLongOrNull()?.coerceIn(0L, 86400L) ?: 0L
        throw ApiException(failedStatus, retryAfterSeconds, errorCode)
    }
}

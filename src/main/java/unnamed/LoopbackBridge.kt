package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class LoopbackBridge(val httpEngine: HttpClient, val localPort: Int, val loopbackToken: String) {

  /**
   * Both checks throw IllegalArgumentException, so a bridge never holds a port outside 1..65535 or
   * a token shorter than 43 characters.
   */
  init {
    require(localPort in 1..65535)
    require(loopbackToken.length >= 43)
  }

  /**
   * Forwards [request] to 127.0.0.1:[localPort]/mcp with the loopback token and the identity
   * headers of [request.principal], and hands the upstream response to [responseSink].
   */
  suspend fun forward(request: McpRequest, responseSink: McpResponseSink) {
    RequestTrace.record(RequestTraceEvent(1L, request = request))
    // A request without a principal fails here with IllegalStateException, before any connection
    // is opened.
    val principal = checkNotNull(request.principal)
    val method = request.method
    val bodyDone = CompletableDeferred<Unit>()
    val responseDone = CompletableDeferred<Unit>()
    val requestBody = ForwardedRequestBody(request, bodyDone, responseDone, responseSink)

    try {
      val builder = HttpRequestBuilder()
      builder.url("http://127.0.0.1:$localPort/mcp")
      builder.method = HttpMethod.parse(method)
      // The filter drops any incoming Authorization header, so the only Authorization sent is the
      // loopback token below.
      selectForwardHeaders(request.incomingHeaders, false).forEach { header -> builder.headers.append(header.name, header.value) }
      builder.headers.append("Authorization", "Bearer $loopbackToken")
      builder.headers.append("X-Plantree-Account-Id", principal.accountId)
      builder.headers.append("X-Plantree-Grant-Id", principal.grantId)
      builder.headers.append("X-Plantree-Client-Id", principal.clientId)
      builder.headers.append("X-Plantree-Scopes", principal.scopes.first())
      builder.headers.append("X-Request-ID", request.requestId)
      builder.headers.append("Connection", "close")
      if (method == "POST") {
        builder.setBody(requestBody)
      }
      // The sink must consume the response inside this block, since a Ktor statement's response is
      // released when the block returns.
      HttpStatement(builder, httpEngine).execute { response ->
        responseSink.onResponse(response)
      }
    } finally {
      // Runs on success, failure and cancellation alike, so the request body always learns the
      // exchange is over.
      responseDone.complete(Unit)
      // Wait for the request body side to finish, even if this call was cancelled.
      withContext(NonCancellable) { bodyDone.join() }
    }
  }

  override fun toString(): String = "LoopbackBridge([redacted])"

  companion object {
    val CONNECTION_SCOPED = setOf(
      "connection",
      "keep-alive",
      "proxy-authenticate",
      "proxy-authorization",
      "te",
      "trailer",
      "transfer-encoding",
      "upgrade",
    )

    /**
     * Keeps the allowlisted and `mcp-` headers, dropping hop-by-hop headers and those
     * listed in a `Connection` header.
     */
    fun selectForwardHeaders(incoming: List<HeaderEntry>, bufferedResponse: Boolean): List<HeaderEntry> {
      // Example: a Connection value of "close, Mcp-Trace" adds close and mcp-trace, so an
      // Mcp-Trace header is dropped despite its mcp- prefix; tokens are trimmed and lowercased to
      // match the lowercased names below.
      val hopByHop = CONNECTION_SCOPED + incoming
        .filter { it.name.equals("connection", ignoreCase = true) }
        .flatMap { it.value.split(',').map { token -> token.trim().lowercase(Locale.ROOT) } }
      val allowlist = if (bufferedResponse) {
        setOf("content-type", "content-language", "retry-after", "allow")
      } else {
        setOf("accept", "content-type", "last-event-id")
      }
      return incoming.filter { header ->
        val name = header.name.lowercase(Locale.ROOT)
        name !in hopByHop && (name in allowlist || name.startsWith("mcp-"))
      }
    }
  }
}

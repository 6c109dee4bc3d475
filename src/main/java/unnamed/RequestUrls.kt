package unnamed

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url

/** ktor client request URL helpers. */
object RequestUrls {
    /** Parses [url] into the request's URL. */
    fun applyUrl(request: HttpRequestBuilder, url: String) = request.url(url)
}

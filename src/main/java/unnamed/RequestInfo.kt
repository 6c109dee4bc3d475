package unnamed

import io.ktor.http.HttpMethod
import io.ktor.server.request.ApplicationRequest
import io.ktor.server.request.httpMethod
import io.ktor.server.request.path

/** ktor's request properties. */
object RequestInfo {
    /** request.path(): the URI's path, without the query. */
    @JvmStatic
    fun path(request: ApplicationRequest): String = request.path()

    /** request.httpMethod. */
    @JvmStatic
    fun method(request: ApplicationRequest): HttpMethod = request.httpMethod
}

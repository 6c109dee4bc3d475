package unnamed

import io.ktor.http.ContentType

/** Media types of request bodies. */
object BodyMediaTypes {
    val requestBody: ContentType = ContentType.Application.Json
}

package unnamed

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.ByteReadChannel

/** ktor client helpers. */
object ClientSupport {
    /** The response body as a byte channel. */
    suspend fun bodyChannel(response: HttpResponse): ByteReadChannel = response.bodyAsChannel()
}

package unnamed

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.util.Attributes
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.CoroutineScope

/** ktor client helpers. */
object ClientSupport {
    /** The response body as a byte channel. */
    suspend fun bodyChannel(response: HttpResponse): ByteReadChannel = response.bodyAsChannel()

    /** [block] run for at most [timeMillis], or null when it takes longer. */
    suspend fun withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> Any?): Any? =
        kotlinx.coroutines.withTimeoutOrNull(timeMillis, block)

    /** A new attribute map, [concurrent] or not. */
    fun newAttributes(concurrent: Boolean) = Attributes(concurrent)
}

package unnamed

import java.util.UUID

/**
 * Random ids and suspending waits.
 */
object AsyncOps {
    fun newId(): UUID = UUID.randomUUID()

    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)
}

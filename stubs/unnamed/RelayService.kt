package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

/**
 * Stand-in for the relay connection of the MCP server's run: it holds no tunnel and waits until the
 * server is stopped.
 */
object RelayService {
    suspend fun connect(scope: CoroutineScope) {
        awaitCancellation()
    }
}

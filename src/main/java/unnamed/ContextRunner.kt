package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Runs a block in a coroutine context (the stores' database dispatcher), under the two names the
 * stores call it by.
 */
object ContextRunner {
    suspend fun <T> run(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)

    suspend fun <T> execute(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}

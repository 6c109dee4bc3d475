package unnamed

import kotlin.coroutines.CoroutineContext

/** The store of filter lists; its writes run in writeContext. */
interface FilterRepository {
    val executor: ContextRunner
    val writeContext: CoroutineContext
}

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * The scope of one storage session, a child of [parent]; cancelling [job] ends the session's work.
 */
class StorageScope(parent: Job?) : CoroutineScope {
    val job = SupervisorJob(parent)
    override val coroutineContext: CoroutineContext = job + Dispatchers.Default
}

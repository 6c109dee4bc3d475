package unnamed

import kotlinx.coroutines.CoroutineScope

/** The block a projection controller launches to load its tree and register it with the storage. */
class ProjectionStartTask(private val controller: MainProjectionController, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.initialize()
}

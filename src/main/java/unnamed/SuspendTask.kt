package unnamed

import kotlin.coroutines.Continuation

/** An editor task. Kind 5 saves the title and colour of the list [filterId]. */
class SuspendTask(
    private val filterId: String,
    private val name: String,
    private val color: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (PlanRepository) -> Unit {
    override suspend fun invoke(repository: PlanRepository) {
        when (kind) {
            5 -> repository.updateFilter(filterId, name, color)
            else -> throw IllegalArgumentException("SuspendTask kind $kind")
        }
    }
}

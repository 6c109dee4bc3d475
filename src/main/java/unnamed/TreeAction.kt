package unnamed

import kotlin.coroutines.Continuation

/** An editor task on the plan tree [tree]. Kind 1 removes that list. */
class TreeAction(
    private val tree: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (PlanRepository) -> Unit {
    override suspend fun invoke(repository: PlanRepository) {
        when (kind) {
            1 -> repository.removeFilter(tree)
            else -> throw IllegalArgumentException("TreeAction kind $kind")
        }
    }
}

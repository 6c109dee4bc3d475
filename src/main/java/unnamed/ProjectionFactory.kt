package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Builds the hierarchy.db projection of a plan tree; [storage] is the database they share.
 */
class ProjectionFactory(val storage: HierarchyDao, val handle: CoroutineContext) {
    val runner = ContextRunner

    fun create(planTreeId: String) = Projection(storage, planTreeId, handle)
}

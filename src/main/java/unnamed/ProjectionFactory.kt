package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Builds the hierarchy.db projection of a plan tree; [storage] is the database they share.
 */
class ProjectionFactory(private val source: () -> HierarchyDao, val handle: CoroutineContext) {
    /** The DAO of the database open now. */
    val storage: HierarchyDao get() = source()

    val runner = ContextRunner

    fun create(planTreeId: String) = Projection(source, planTreeId, handle)
}

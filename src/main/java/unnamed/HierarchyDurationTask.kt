package unnamed

import app.plantree.hierarchy.RoomHierarchyEntity

/**
 * Writes [hierarchy] through the adapters of [repository]; kind 0 returns the inserted row id.
 */
class HierarchyDurationTask(
    private val kind: Int,
    private val repository: HierarchyDao_Impl,
    private val hierarchy: RoomHierarchyEntity,
) {
    /**
     * Kind 0 inserts and returns the new row id as Long; every other kind updates and returns
     * Unit.
     */
    suspend operator fun invoke(item: SqlDatabase): Any? = when (kind) {
        0 -> repository.inserter.insertAndReturnId(item, hierarchy).toLong()
        else -> { repository.updater.handle(item, hierarchy); Unit }
    }
}

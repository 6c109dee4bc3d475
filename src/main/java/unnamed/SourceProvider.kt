package unnamed

/** The plan trees other than main: each stored list, or one by its id, as a source of its memberships. */
class SourceProvider(private val filters: FiltersDao, private val hierarchy: HierarchyDao) {
    fun resolve(planTreeId: String): SyncSource = SyncSource(planTreeId, hierarchy)

    suspend fun load(): List<SyncSource> = filters.getFilters().map { resolve(it.planTreeId) }
}

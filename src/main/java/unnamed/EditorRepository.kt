package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The stored lists as the editor changes them: their rows in filters.db, their trees in the storage
 * session, and the filters model, which loads them again after each change.
 */
class EditorRepository(
    private val filters: FiltersDao,
    private val storage: StorageSession,
    private val undo: UndoManager,
    private val model: CalendarDayFactory,
) : PlanRepository {
    override suspend fun updateFilter(planTreeId: String, title: String, color: Int) {
        val row = filters.getFilter(planTreeId) ?: return
        filters.update(row.copy(title = title, color = color))
        model.selectFilter(planTreeId)
    }

    /** The tree goes first, then its row; the main list is shown in its place. */
    override suspend fun removeFilter(planTreeId: String) {
        storage.removeTree(planTreeId)
        filters.deleteFilter(planTreeId)
        model.selectFilter("main")
    }

    override fun removeParentObserver(): Flow<UndoRejection?> = undo.pendingRejection

    /** Moves the list at [from] to [to]: the lists keep their ranks, handed out again in the new order. */
    suspend fun moveFilter(from: Int, to: Int) {
        val rows = filters.getFilters().sortedBy { it.lexorank }.toMutableList()
        if (from !in rows.indices || to !in rows.indices) return
        val ranks = rows.map { it.lexorank }
        rows.add(to, rows.removeAt(from))
        rows.forEachIndexed { i, row -> if (row.lexorank != ranks[i]) filters.update(row.copy(lexorank = ranks[i])) }
        model.selectFilter(((model.scaleSpan as ObservableState).value as PlanTreeInfo).planTreeId)
    }
}

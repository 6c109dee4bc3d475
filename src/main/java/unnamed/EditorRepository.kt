package unnamed

import app.plantree.filters.FiltersInfoEntity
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
    private val reconciler: DayReconciler,
    private val lists: SourceProvider,
    private val settings: SettingsSource,
) : PlanRepository {
    /**
     * Adds a list after the others, titled as a new list and black until it is edited, with its
     * own empty tree, registered as a page like the stored lists at start; gives its id.
     */
    suspend fun addFilter(): String {
        val id = AsyncOps.newId().toString()
        val ranks = filters.getFilters().map { it.lexorank }.sorted()
        val title = (model.lazyHolder as FilterTitleFormatter).format(FilterType.NEW_FILTER_TITLE)
        filters.insert(FiltersInfoEntity(id, title, -16777216, NodeTree.rankAt(ranks, ranks.size)))
        val page = reconciler.dayStore.createInstance(id, lists.resolve(id))
        page.ready.await()
        reconciler.scheduler.addEntry(page)
        return id
    }

    /** Saves the list's title and colour and leaves its editor. */
    override suspend fun updateFilter(planTreeId: String, title: String, color: Int) {
        val row = filters.getFilter(planTreeId) ?: return
        filters.update(row.copy(title = title, color = color))
        // The editor is left first: the header takes a title only from a state after it.
        settings.editFilter(false)
        model.selectFilter(planTreeId)
    }

    /** The tree goes first, then its row; the main list is shown in its place, no longer edited. */
    override suspend fun removeFilter(planTreeId: String) {
        storage.removeTree(planTreeId)
        filters.deleteFilter(planTreeId)
        settings.editFilter(false)
        reconciler.scheduler.removeEntry(planTreeId)
        model.selectFilter("main")
    }

    override fun removeParentObserver(): Flow<UndoRejection?> = undo.pendingRejection

    override fun colors(): Map<String, Int> =
        ((model.boldSpan as ObservableState).value as List<*>).associate { (it as PlanTreeInfo).planTreeId to it.color }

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

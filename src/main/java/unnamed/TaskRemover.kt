/*
 * Runs one of three filter actions chosen by mode. Mode 0 selects the filter id passed in, mode 1
 * creates a filter under the stored id, and any other mode deletes that filter and repairs the
 * selection. Modes other than 0 require a non-null filterId; the one-argument constructor gives
 * mode 0 with no id. Repository writes are queued on the repository executor's write context
 * before the selection and tracker are updated.
 */
package unnamed

import java.util.ArrayList

class TaskRemover(
    private val model: FiltersModel,
    private val filterId: String?,
    private val mode: Int
) : suspend (Any?) -> Unit {

    constructor(model: FiltersModel) : this(model, null, 0)

    override suspend fun invoke(argument: Any?) {
        when (mode) {
            0 -> model.selectFilter(argument as FilterId)
            1 -> createFilter(filterId!!)
            else -> {
                removeTask(filterId!!)
                restoreSelection(filterId)
            }
        }
    }

    private suspend fun createFilter(id: String) {
        // The new filter copies the query code of the first listed filter, so an empty list throws
        // NoSuchElementException.
        val firstFilter = ((model.filters as ValueState).value as List<*>).first() as QueryFilterInfo
        val query = QueryParser.parse(firstFilter.query())
        val record = FilterRecord(
            id,
            (model.strings as StringProvider).getString(StringKey.NEW_FILTER_TITLE),
            -16777216,
            (query.rootNode().body as QueryBody).code
        )
        val repository = model.repository as FilterRepository
        repository.executor.execute(repository.writeContext, RepositoryTask(repository, record, null, 15))
        (model.selection as EntrySelection).open(
            (model.entryFactory as EntryFactory).createEntry(id, FilterScreen)
        )
        val tracker = model.tracker as FilterTracker
        tracker.setCurrent(FilterId(id))
    }

    private suspend fun removeTask(id: String) {
        val repository = model.repository as FilterRepository
        repository.executor.execute(repository.writeContext, RepositoryTask(repository, id, null, 16))
        (model.settings as FilterSettings).remove(id)
    }

    private suspend fun restoreSelection(id: String) {
        val itemSelection = model.selection as EntrySelection
        // The entry list is edited and the selection changed under the selection lock, and the
        // "main" entry is never removed.
        synchronized(itemSelection.lock) {
            if (id != "main") {
                val entries = itemSelection.entries as ArrayList<*>
                val index = entries.indexOfFirst { (it as SelectionEntry).id == id }
                if (index >= 0) {
                    val isRemovedItemSelected = itemSelection.state().selected.id == id
                    entries.removeAt(index)
                    // A removed selected entry hands the selection to the one before it.
                    val newItem =
                        if (isRemovedItemSelected) {
                            val previous = index - 1
                            // For example, removing the selected entry at index 2 selects the one
                            // now at index 1. Removing it at index 0 selects whatever entry moved
                            // into index 0.
                            entries[if (previous >= 0) previous else 0] as SelectionEntry
                        } else itemSelection.state().selected
                    itemSelection.selectById(newItem.id)
                }
            }
        }
        // Outside the lock, a tracker still pointing at the removed id falls back to "main".
        if ((model.tracker as FilterTracker).current().value == id) {
            val tracker = model.tracker as FilterTracker
            tracker.setCurrent(FilterId("main"))
        }
    }
}

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The lists of the filters model (the stored lists in their order) and the selected one, as the
 * editor's tabs: [state] holds a [FilterList].
 */
class SelectionSource(private val model: CalendarDayFactory, scope: CoroutineScope) {
    private val lists = model.boldSpan as ObservableState
    private val selected = model.scaleSpan as ObservableState

    @JvmField
    val state = StateHolder(MutableStateFlow<Any?>(filterList(lists.value, selected.value)))

    init {
        combine(lists, selected, ::filterList).onEach { state.flow.value = it }.launchIn(scope)
    }

    /** Reloads the lists and selects [id] among them; an unknown id keeps the selection. */
    suspend fun select(id: String) = model.selectFilter(id)

    private fun filterList(lists: Any?, selected: Any?): FilterList {
        val items = (lists as List<*>).map { toItem(it as PlanTreeInfo) }
        val current = selected as PlanTreeInfo
        return FilterList(items, items.firstOrNull { it.id == current.planTreeId } ?: toItem(current))
    }

    /** A custom list is the deletable one; main, today and calendar are the default lists. */
    private fun toItem(info: PlanTreeInfo): FilterItem =
        FilterItem(info.title, info.titleShort, info.color, info.planTreeId, !info.isDeletable, info.isEditable, 0)
}

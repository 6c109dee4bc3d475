package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Kind 6: the presenter's ten inputs combined; every change passes the latest of each to onChanges.
 * The inputs are, in order: the shown list's tree, the lists with the current one, the list-edit flag, the
 * focused line, whether it is on screen, the keyboard panel, whether undo has a change, whether
 * completed nodes show, the lists that hold the focused node and the pages.
 */
@Suppress("UNCHECKED_CAST")
class CombinedFlow(@Suppress("UNUSED_PARAMETER") kind: Int, flows: Array<DataFlow>, presenter: PlanTreeEditorPresenter) :
    Flow<Unit> by combine(flows.map { it as Flow<Any?> }, { values: Array<Any?> ->
        val filters = values[1] as FilterList
        presenter.onChanges(
            values[0] as CatalogSnapshot, filters, filters.current, values[2] as Boolean, values[3] as FocusedLine,
            values[4] as Boolean, values[7] as Boolean, values[5] as KeyboardPanelState, values[6] as Boolean,
        )
    })

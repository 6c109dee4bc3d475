package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Builds the EditFilter state for the selected list: the sheet edits it, and its tasks (save,
 * remove) run in [scope] against [repository].
 */
class EditFilterPanel(
    private val scope: CoroutineScope,
    private val repository: PlanRepository,
) : EditorPanel {
    override fun buildState(
        tree: CatalogSnapshot,
        lines: List<Any?>,
        entry: Any?,
        filters: List<FilterItem>,
        current: FilterItem,
        extras: Any?,
        expanded: Boolean,
        includeCompleted: Boolean,
    ): TreeState = TreeEditingState(current, StateActions(scope, repository), lines)
}

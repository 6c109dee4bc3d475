package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Feeds the filters sheet's chips (kind 4): the View states of [viewModel] with their lists. A chip
 * tap selects the list, or edits it when it is already selected.
 */
class SheetChipClickHandler(
    @JvmField val kind: Int,
    @JvmField val viewModel: TreeViewModelFactory,
) : Flow<FilterSource> {
    override suspend fun collect(collector: FlowCollector<FilterSource>) {
        viewModel.filterIsInstance<EmptyTreeState>().collect(collector)
    }
}

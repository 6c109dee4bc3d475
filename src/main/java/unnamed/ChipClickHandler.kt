package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filter

/**
 * Feeds the keyboard panel's list chips (kind 6): the FiltersSelector states of [viewModel], whose
 * lists the focused node can be put into. A chip tap goes to the state the chips were drawn for.
 */
class ChipClickHandler(
    @JvmField val viewModel: TreeViewModelFactory,
    @JvmField val kind: Int,
) : Flow<FilterSource> {
    override suspend fun collect(collector: FlowCollector<FilterSource>) {
        viewModel.filter { it is FilterChipsScreenState }.filterIsInstance<FilterSource>().collect(collector)
    }
}

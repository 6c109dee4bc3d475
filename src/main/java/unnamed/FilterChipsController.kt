package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The select-filters panel: its chips [list] is shown while the FiltersSelector state is. */
class FilterChipsController(
    @JvmField val list: RecyclerView,
    viewModel: TreeViewModelFactory,
    scope: TreeRepositoryHolder,
) {
    init {
        FlowUtils.launchIn(OnEachFlow(viewModel, MainScreenSetup(this, null, 24), 2), scope)
    }
}

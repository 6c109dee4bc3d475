package unnamed

/** The tree editor's view model as the screen's parts get it: its states, and the stored lists they change. */
interface TreeViewModelFactory : TreeViewModel {
    val repository: PlanRepository
}

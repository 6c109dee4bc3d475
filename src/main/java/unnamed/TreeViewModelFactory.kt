package unnamed

/** The tree editor's view model as the screen's parts get it: its states, and the stored lists they change. */
interface TreeViewModelFactory : TreeViewModel {
    val repository: PlanRepository

    /** The texts typed into nodes that the tree does not hold yet. */
    fun selection(): TreeSelection

    /** The latest undo the storage refused. */
    fun actions(): ReadableState
}

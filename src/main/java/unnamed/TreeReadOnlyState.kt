package unnamed

/** A state in which the list leaves a focused row's title as it is instead of focusing it. */
interface TreeReadOnlyState : TreeState {
    /** Takes [text] as the focused node's new title. */
    fun submitText(text: String)

    /** Loads the state's list again. */
    fun launchRefresh()
}

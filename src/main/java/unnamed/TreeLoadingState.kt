package unnamed

/** The state shown while the selected list is still loading: its nodes so far and no footer. */
interface TreeLoadingState : TreeState

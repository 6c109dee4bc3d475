package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the focused line is on screen in the tree list, as the list reports it. */
class TreeUpdatesFlow private constructor(private val state: MutableStateFlow<Boolean>) : Flow<Boolean> by state {
    constructor() : this(MutableStateFlow(true))

    fun report(visible: Boolean) {
        state.value = visible
    }
}

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the lists show their completed nodes; hidden at first. */
class SyncStatusFlow private constructor(private val state: MutableStateFlow<Boolean>) : Flow<Boolean> by state {
    constructor() : this(MutableStateFlow(false))

    fun show(visible: Boolean) {
        state.value = visible
    }
}

package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/** The presenter's output: each editor state it builds, for every collector. */
typealias StateStream = MutableSharedFlow<TreeState>

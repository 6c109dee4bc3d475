package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** kotlinx's MutableStateFlow of screen states. */
typealias MutableStateHolder = MutableStateFlow<ScreenState>

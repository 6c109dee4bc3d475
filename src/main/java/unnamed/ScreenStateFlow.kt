package unnamed

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.StateFlow

/** kotlinx's StateFlow of screen states, as StateFlowHolder serves it; its replay cache is its value. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
abstract class ScreenStateFlow : StateFlow<ScreenState> {
    override val replayCache: List<ScreenState>
        get() = listOf(value)
}

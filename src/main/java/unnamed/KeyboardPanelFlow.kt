package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The panel open in place of the keyboard below the focused line; the keyboard itself at first. */
class KeyboardPanelFlow private constructor(private val state: MutableStateFlow<KeyboardPanelState>) :
    Flow<KeyboardPanelState> by state {
    constructor() : this(MutableStateFlow<KeyboardPanelState>(TextKeyboard))

    val value: KeyboardPanelState
        get() = state.value

    /** Opens [panel]; null shows the keyboard again. */
    fun show(panel: KeyboardPanelState?) {
        state.value = panel ?: TextKeyboard
    }
}

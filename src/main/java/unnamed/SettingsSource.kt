package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the selected list is being edited (title, colour, removal) in place of its tree. */
class SettingsSource {
    @JvmField
    val state = StateHolder(MutableStateFlow<Any?>(false))

    fun editFilter(edit: Boolean) {
        state.flow.value = edit
    }
}

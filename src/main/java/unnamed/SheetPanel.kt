package unnamed

import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A bottom sheet's wanted state, as BottomSheetBehavior's states: [hidden], [compact] (collapsed to
 * its peek height) or [expanded]. Dismissing hides it; restoring brings back the state it had
 * before.
 */
class SheetPanel {
    val hidden = BottomSheetBehavior.STATE_HIDDEN
    val compact = BottomSheetBehavior.STATE_COLLAPSED
    val expanded = BottomSheetBehavior.STATE_EXPANDED

    val state = MutableStateFlow(compact)

    private var shown = compact

    fun dismiss() {
        if (state.value != hidden) shown = state.value
        state.value = hidden
    }

    fun restore() {
        state.value = shown
    }
}

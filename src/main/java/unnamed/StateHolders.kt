/*
 * Makes a new mutable state flow seeded with a screen state and returns it as a
 * MutableStateHolder.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** kotlinx's MutableStateFlow(value). */
object StateHolders {
    fun create(value: ScreenState): MutableStateHolder = MutableStateFlow(value)
}

package unnamed

import android.view.View
import app.plantree.MainActivity
import kotlin.coroutines.Continuation

/**
 * Collectors of the main screen's states. Kind 1 shows the empty Today notice and its add button
 * while the Today list is shown without nodes, and hides them otherwise.
 */
class TreeStateFlow(
    @JvmField val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (kind) {
            1 -> {
                val state = value as? EmptyTreeState
                val emptyToday = state != null && state.selectedFilter().id == "today" && state.entries.isEmpty()
                val visibility = if (emptyToday) View.VISIBLE else View.GONE
                val binding = activity.editorBinding
                binding.emptyToday.visibility = visibility
                binding.bottomActionButton.visibility = visibility
            }
        }
    }
}

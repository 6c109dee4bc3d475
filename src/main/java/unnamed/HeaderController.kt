package unnamed

import android.content.Context
import android.os.Handler
import android.widget.Toast
import app.plantree.R

/**
 * The header above the tree list: the title (editable while a list is edited, with its colour
 * palette), the completed-nodes toggle and clear button, and the scroll effect of each state.
 * Clearing the completed nodes asks for a second tap, as [toast] says, while [active].
 */
class HeaderController(
    viewModel: TreeViewModelFactory,
    @JvmField val binding: EditorBinding,
    @JvmField val editorEffect: EditorScrollEffect,
    @JvmField val calendarEffect: CalendarScrollEffect,
    @Suppress("UNUSED_PARAMETER") scheduler: Any?,
    @JvmField val handler: Handler,
    scope: TreeRepositoryHolder,
) {
    @JvmField
    val context: Context = binding.root.context

    @JvmField
    val toast: Toast = Toast.makeText(context, R.string.delete_confirmation, Toast.LENGTH_SHORT)

    @JvmField
    var active = false

    /** The 14 list colours. */
    @JvmField
    val selection = LazyValue { FilterViewBuilder(this, 0).provide() }

    /** The palette strip, built on first use once the header is laid out. */
    @JvmField
    val colorPanel = LazyValue { FilterViewBuilder(this, 1).provide() }

    init {
        FlowUtils.launchIn(OnEachFlow(viewModel, MainScreenSetup(this, null, 14), 2), scope)
    }
}

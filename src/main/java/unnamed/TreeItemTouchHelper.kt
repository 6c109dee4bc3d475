package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The tree list's touch helper, bound to the list's [recyclerView]. */
class TreeItemTouchHelper(val recyclerView: RecyclerView) {
    /** Named by a library copy's continuation frame whose owner is not here; a stand-in that throws. */
    fun execute(first: Any?, second: Any?, continuation: kotlin.coroutines.Continuation<*>): Any? =
        throw UnsupportedOperationException("library stand-in")
}

package unnamed

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the focused line of the tree list inside the list's visible area. The list's layout
 * manager never scrolls to a focused child itself, so after each layout the list is scrolled by
 * just as much as the focused row sticks out above or below the padding.
 */
class TreeController(
    @JvmField val recyclerView: RecyclerView,
    @JvmField val layoutManager: LinearLayoutManager,
    @JvmField val scope: CoroutineScope,
    @JvmField val logger: MainThreadPoster,
) {
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { keepFocusedLineVisible() }

    init {
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun keepFocusedLineVisible() {
        val row = recyclerView.focusedChild ?: return
        val top = layoutManager.getDecoratedTop(row)
        val bottom = layoutManager.getDecoratedBottom(row)
        val visibleTop = recyclerView.paddingTop
        val visibleBottom = recyclerView.height - recyclerView.paddingBottom
        val dy = when {
            bottom > visibleBottom && top - (bottom - visibleBottom) >= visibleTop -> bottom - visibleBottom
            top < visibleTop -> top - visibleTop
            else -> 0
        }
        if (dy != 0) {
            logger.log(this, "keepFocusedLineVisible")
            recyclerView.scrollBy(0, dy)
        }
    }
}

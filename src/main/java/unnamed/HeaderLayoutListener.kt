package unnamed

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Once the header is laid out, shows the colour palette when the title is [editable] and, for a
 * list just opened for editing, moves the indicator onto the swatch of the list's colour.
 */
class HeaderLayoutListener(
    private val header: HeaderController,
    private val editable: Boolean,
    private val state: TreeState?,
    private val wasDisabled: Boolean,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)
        (header.colorPanel.value as FrameLayout).visibility = if (editable) View.VISIBLE else View.GONE
        if (state is TreeEditingState && wasDisabled) {
            val palette = header.binding.colorPalette
            var offset = 0f
            for (index in 0 until palette.childCount) {
                val swatch = palette.getChildAt(index)
                if ((swatch.background as? ColorDrawable)?.color == state.filter.color) {
                    offset = (swatch.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin?.toFloat() ?: 0f
                    break
                }
            }
            header.binding.colorIndicator.translationX = offset
        }
    }
}

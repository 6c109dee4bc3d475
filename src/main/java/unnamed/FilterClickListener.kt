package unnamed

import android.view.View

/** A tap on a palette colour moves the indicator onto it and gives the edited list's title that colour. */
class FilterClickListener(
    private val header: HeaderController,
    private val left: Int,
    private val color: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        header.binding.colorIndicator.translationX = left.toFloat()
        header.binding.titleInput.setTextColor(color)
    }
}

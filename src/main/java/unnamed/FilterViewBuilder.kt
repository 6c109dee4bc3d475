/*
 * Supplies one of two values on request, chosen by mode: mode 0 gives the fourteen filter colours
 * resolved to ints through the controller's context, and any other mode sizes the header's colour
 * palette and indicator and fills the palette with one square view per selected colour. Squares
 * are as wide as the header divided by the colour count, placed side by side by left margin, and
 * each click passes that square's offset and colour to a FilterClickListener.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.plantree.R

class FilterViewBuilder(
    private val holder: HeaderController,
    private val mode: Int,
) : ValueProvider {

    override fun provide(): Any {
        return when (mode) {
            0 -> {
                val res = listOf(
                    R.color.filter_1,
                    R.color.filter_2,
                    R.color.filter_3,
                    R.color.filter_4,
                    R.color.filter_5,
                    R.color.filter_6,
                    R.color.filter_7,
                    R.color.filter_8,
                    R.color.filter_9,
                    R.color.filter_10,
                    R.color.filter_11,
                    R.color.filter_12,
                    R.color.filter_13,
                    R.color.filter_14,
                )
                res.map { (holder.context as Context).resources.getColor(it, null) }
            }

            else -> {
                val binding = holder.binding
                val w = binding.header.width
                val list = (holder.selection as LazyValue).value as List<*>
                val n = list.size
                // Integer division: a 1000px header with 14 colours gives 71px squares, and 6px
                // stay unused.
                val stripH = w / n
                val indicator = binding.colorIndicator

                val stripLp = binding.colorPalette.layoutParams as FrameLayout.LayoutParams
                stripLp.height = stripH
                binding.colorPalette.layoutParams = stripLp

                val indLp = indicator.layoutParams as FrameLayout.LayoutParams
                indLp.height = stripH
                indLp.width = stripH
                indicator.layoutParams = indLp

                // The indicator is padded by a third of its side, e.g. 23px for a 71px square.
                val pad = stripH / 3
                indicator.setPadding(pad, pad, pad, pad)

                for ((idx, color) in list.withIndex()) {
                    val i = idx
                    val colorInt = (color as Number).toInt()
                    val v = View(binding.colorPalette.context)
                    v.setBackgroundColor(colorInt)
                    // Negative translationZ draws each swatch below siblings at default elevation.
                    v.translationZ = -1f
                    val left = i * stripH
                    val lp = FrameLayout.LayoutParams(stripH, stripH).apply {
                        leftMargin = left
                    }
                    v.layoutParams = lp
                    v.setOnClickListener(FilterClickListener(holder, left, colorInt))
                    binding.colorPalette.addView(v)
                }
                binding.colorPalette
            }
        }
    }
}

package unnamed

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import java.util.Date

/**
 * Binds a node to a row's line (its own line or a child line of a group row): title, checkbox or
 * repeating checkbox, priority marks, repeat icon, hidden-children count and expand button,
 * subtitle, the colour marks of the node's other lists, and the indentation [bind]'s margin gives.
 * Taps on the controls first hand the focused title's text on through [focusSubmitter], then go
 * to [itemClickListener], as a checkbox's long press does; checking a node plays [congratulationAnimation]. While [bind]'s editing
 * flag is set (a list's settings are edited in the sheet) titles can't be edited.
 */
class TreeNodeBinder(
    val activity: Context,
    val congratulationAnimation: LottieAnimationView,
    val itemClickListener: View.OnClickListener,
    val layoutManager: LinearLayoutManager,
    val nodeInteraction: TreeNodeInteraction,
    val eventSink: TreeEventSink,
    val timeSource: TimeSource,
    val mainThreadPoster: MainThreadPoster,
    val focusSubmitter: () -> Any?,
) {
    private val controlListener = View.OnClickListener { view ->
        focusSubmitter()
        val line = view.tag as NodeViewHolder
        if (view === line.marker && line.marker.isChecked) {
            congratulationAnimation.visibility = View.VISIBLE
            congratulationAnimation.playAnimation()
        }
        itemClickListener.onClick(view)
    }

    fun bind(item: TreeNodeItem, holder: TreeNodeViewHolder, editing: Boolean, margin: Int) {
        val line = if (holder is DraggableTreeViewHolder) holder.node else holder as NodeViewHolder
        line.item = item
        mainThreadPoster.log(this, "Bind $item")

        val params = line.root.layoutParams as ViewGroup.MarginLayoutParams
        if (params.marginStart != margin) {
            params.marginStart = margin
            line.root.layoutParams = params
        }

        val title = line.title
        if (title.text?.toString() != item.text) {
            title.setText(item.text)
        }
        title.isFocusable = !editing
        title.isFocusableInTouchMode = !editing
        title.onFocusChangeListener = nodeInteraction

        line.marker.visibility = if (item.repeating) View.GONE else View.VISIBLE
        line.marker.isChecked = item.checked
        line.repeatingCheckbox.visibility = if (item.repeating) View.VISIBLE else View.GONE
        line.repeatingCheckbox.alpha = if (item.checked) 0.5f else 1f
        line.repeatingIcon.visibility = if (item.repeating) View.VISIBLE else View.GONE
        line.priorityOverlay.visibility = if (item.priority > 0) View.VISIBLE else View.GONE

        val hasChildren = item.childCount > 0
        line.expandButton.visibility = if (hasChildren) View.VISIBLE else View.INVISIBLE
        line.expandButton.setImageResource(
            if (item.collapsed) android.R.drawable.arrow_down_float else android.R.drawable.arrow_up_float,
        )
        line.childrenCount.text = if (hasChildren && item.collapsed) item.childCount.toString() else ""

        line.subtitle?.text = item.timeLabel()?.takeIf { it.isNotBlank() }
            ?: if (item.time > 0) DateFormat.getMediumDateFormat(activity).format(Date(timeSource.toMillis(item.time))) else ""

        val marks = line.filtersLines
        marks.removeAllViews()
        val density = activity.resources.displayMetrics.density
        for (color in item.filters) {
            val mark = View(activity)
            mark.setBackgroundColor(color)
            val markParams = LinearLayout.LayoutParams((16 * density).toInt(), (3 * density).toInt())
            markParams.marginEnd = (4 * density).toInt()
            marks.addView(mark, markParams)
        }

        for (control in listOf(line.marker, line.repeatingCheckbox, line.expandButton)) {
            control.setOnClickListener(controlListener)
        }
        for (control in listOf(line.marker, line.repeatingCheckbox)) {
            control.setOnLongClickListener(itemClickListener as? View.OnLongClickListener)
        }
    }
}

package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.doAfterTextChanged
import app.plantree.R
import app.plantree.editor.HandleBackEditText

/**
 * The views of one node line (layout node_view, or node_view_with_subtitle). A tap on the line
 * goes to [listener]. The line, its title and its controls carry this holder as their tag, and
 * [item] is the node bound last.
 */
open class NodeViewHolder(
    view: View,
    val listener: View.OnClickListener,
    val config: Any?,
    val dragHandle: ImageView? = null,
) : TreeNodeViewHolder(view) {
    val root: View = view
    val title: HandleBackEditText = view.findViewById(R.id.title)
    val marker: AppCompatCheckBox = view.findViewById(R.id.marker)
    val overlay: FrameLayout = view.findViewById(R.id.overlay)
    val priorityOverlay: TextView = view.findViewById(R.id.priority_checkbox_overlay)
    val repeatingCheckbox: ImageView = view.findViewById(R.id.repeating_checkbox)
    val repeatingIcon: ImageView = view.findViewById(R.id.repeating_icon)
    val childrenCount: TextView = view.findViewById(R.id.children_count)
    val expandButton: ImageView = view.findViewById(R.id.expand_collapse_button)
    val filtersLines: LinearLayout = view.findViewById(R.id.filters_lines)
    val subtitle: TextView? = view.findViewById(R.id.subtitle)
    private val gesture = NodeGesture(view.findViewById(R.id.child_underline), view.findViewById(R.id.underline))
    var item: TreeNodeItem? = null

    init {
        for (tagged in listOf(root, title, marker, repeatingCheckbox, expandButton)) {
            tagged.tag = this
        }
        root.setOnClickListener(listener)
        title.doAfterTextChanged { (listener as? TreeNodeClickListener)?.onTitleChanged(this) }
    }

    fun gesture(): NodeGesture = gesture
}

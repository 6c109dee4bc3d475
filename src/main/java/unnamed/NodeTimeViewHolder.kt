package unnamed

import android.view.View
import android.widget.FrameLayout

/** A node row whose line shows a time under its title (draggable_tree_view_with_time). */
class NodeTimeViewHolder(view: FrameLayout, listener: View.OnClickListener, config: Any?) :
    DraggableTreeViewHolder(view, listener, config)

package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Views of a draggable row (draggable_tree_view, or draggable_tree_view_with_time): the drop
 * marks [beforeIndicator] (child_underline, the drop makes the dragged node a child) and
 * [afterIndicator] (underline, the drop puts it after the row's node), the drag handle, the
 * included node line [node] and the container of a group row's child lines.
 */
class DraggableTreeViewBinding(
    val root: FrameLayout,
    val beforeIndicator: View,
    val afterIndicator: View,
    val dragHandle: ImageView,
    val node: FrameLayout,
    val linesContainer: LinearLayout,
)

package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Base of every holder of the tree list and of the node lines inside a group row. */
abstract class TreeNodeViewHolder(view: View) : RecyclerView.ViewHolder(view)

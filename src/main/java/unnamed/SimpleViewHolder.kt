package unnamed

import android.view.View

/** The header and footer rows: a view with nothing to bind. */
class SimpleViewHolder(view: View) : TreeNodeViewHolder(view)

package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The tree list's touch helper, bound to the list's [recyclerView]. */
class TreeItemTouchHelper(val recyclerView: RecyclerView)

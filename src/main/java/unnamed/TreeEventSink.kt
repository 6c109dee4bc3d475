package unnamed

import androidx.recyclerview.widget.RecyclerView

/** Where the rows of the tree [list] report their events; [logger] records them. */
class TreeEventSink(val list: RecyclerView, val logger: MainThreadPoster)

package unnamed

import android.view.View

/** A node line with a time line under its title (layout node_view_with_subtitle). */
class SubtitledNodeViewHolder(view: View, listener: View.OnClickListener, config: Any?) :
    NodeViewHolder(view, listener, config)

package unnamed

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView

/** The tree list, and the handler its scrolls are posted to once the current update is done. */
class ListScroller(
    @JvmField val handler: Handler,
    @JvmField val list: RecyclerView,
)

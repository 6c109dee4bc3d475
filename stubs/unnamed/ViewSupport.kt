// Compile stand-in for ViewCompat's internal static map of views, which DeleteUndoController reads
// once without using it.
package unnamed

import android.view.View
import java.util.WeakHashMap

object ViewSupport {
    @JvmField
    val VIEW_CACHE: WeakHashMap<View, Any?> = WeakHashMap()
}

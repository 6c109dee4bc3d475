// Compile stand-ins for the AndroidX and Material internals that the recovered copies of their
// classes name under invented names: AppCompat's popup and bar helpers, androidx.fragment's
// dialog owner and container, androidx.core's insets and key-event internals, emoji2's metadata
// and vectordrawable's path nodes. They only let the copies compile; calling them throws.
package unnamed

import android.app.Dialog
import android.content.DialogInterface

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

/** A view with styleable attributes, as AppCompat's LinearLayoutCompat subclasses declare. */
interface StyleableView

/** DialogFragment, as its dismiss listener reads it: its dialog and its onDismiss. */
open class DialogOwner {
    @JvmField
    var dialog: Dialog? = null

    open fun onDismiss(dialog: DialogInterface): Unit = standIn()
}

/** AppCompat's menu popup helper: handleDismiss is onDismiss. */
open class PopupMenuController {
    open fun handleDismiss(): Unit = standIn()
}

/** ViewCompat's internal runtime checks */
object RuntimeChecks {
    @JvmStatic
    fun fail(): Unit = standIn()
}

package unnamed

import android.content.Context
import android.view.inputmethod.InputMethodManager

/** [kind] 17: the soft keyboard shows for the view that holds the focus under the controller's view. */
class KeyboardRunnable(val kind: Int, val controller: KeyboardController) : Runnable {
    override fun run() {
        val view = controller.view
        val focused = view.findFocus() ?: return
        val keyboard = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        keyboard.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
    }
}

package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Focus of a node title: a title that takes the focus reports its line to [listener] (the line is
 * then the selected one); a title that loses it with no other title taking over hides the soft
 * keyboard.
 */
class TreeNodeInteraction(val context: Context, val listener: View.OnClickListener) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            listener.onClick(view)
            return
        }
        view.post {
            if (view.rootView.findFocus() !is app.plantree.editor.HandleBackEditText) {
                val keyboard = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                keyboard.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
}

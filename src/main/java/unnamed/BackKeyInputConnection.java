package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import app.plantree.editor.HandleBackEditText;

/**
 * Passes every call on to the edit text's own connection, except a backspace with the cursor at
 * the start of the text: that one goes to the view's onBackClickListener and counts as handled.
 */
public final class BackKeyInputConnection extends InputConnectionWrapper {
    public final HandleBackEditText view;

    public BackKeyInputConnection(HandleBackEditText view, InputConnection target) {
        super(target, true);
        this.view = view;
    }

    private boolean atStart() {
        return view.getSelectionStart() == 0 && view.getSelectionEnd() == 0;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && atStart()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                view.getOnBackClickListener().provide();
            }
            return true;
        }
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (beforeLength == 1 && afterLength == 0 && atStart()) {
            view.getOnBackClickListener().provide();
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}

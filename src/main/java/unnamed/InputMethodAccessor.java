/*
 * Abstract hooks for reading an input method manager's active flag, its current client and its
 * served view; subclasses supply the implementations.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class InputMethodAccessor {
    public abstract boolean isActive(InputMethodManager imm);
    public abstract Object getCurrentClient(InputMethodManager imm);

    public abstract View getServedView(InputMethodManager imm);
}

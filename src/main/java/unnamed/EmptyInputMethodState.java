/*
 * Stateless singleton InputMethodAccessor that reports inactive, with no current client and no
 * served view, whatever manager it is given.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class EmptyInputMethodState extends InputMethodAccessor {
   public static final EmptyInputMethodState INSTANCE = new EmptyInputMethodState();

   @Override
   public final boolean isActive(InputMethodManager manager) {
      return false;
   }

   @Override
   public final Object getCurrentClient(InputMethodManager manager) {
      return null;
   }

   @Override
   public final View getServedView(InputMethodManager manager) {
      return null;
   }
}

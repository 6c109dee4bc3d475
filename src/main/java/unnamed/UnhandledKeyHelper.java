/*
 * Searches a view tree for a view that has unhandled-key listeners, guided by a weak map of views
 * known to carry them. The search goes only into views present in that map, so a view missing from
 * it cuts off its whole subtree. The static pendingListeners list is shared by all instances, and
 * the weak references let views be collected.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import app.plantree.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Internal helper class for unhandled key event dispatching.
 */
public final class UnhandledKeyHelper {
  public static final ArrayList<WeakReference<View>> pendingListeners = new ArrayList();
  public WeakHashMap<View, Boolean> viewsWithListeners = null;
  public WeakReference<View> rootRef = null;
  public SparseArray<WeakReference<View>> tagStore = null;

  public final View findUnhandledKeyTarget(View v) {
    // A null map, or a view not in it, ends this branch at once with null.
    if (this.viewsWithListeners != null && this.viewsWithListeners.containsKey(v)) {
      if (v instanceof ViewGroup) {
        ViewGroup parent = (ViewGroup)v;

        // Children are visited from the last index down, so the child drawn on top by default is
        // tried first, and the first non-null result wins.
        for(int i = parent.getChildCount() - 1; i >= 0; --i) {
          View result = this.findUnhandledKeyTarget(parent.getChildAt(i));
          if (result != null) {
            return result;
          }
        }
      }

      // The listener list is read from the view's tag with the id tag_unhandled_key_listeners, and
      // a view without this tag is skipped.
      ArrayList listeners = (ArrayList)v.getTag(R.id.tag_unhandled_key_listeners);
      if (listeners != null) {
        // Only the most recently added listener is reached.
        int last = listeners.size() - 1;
        if (last >= 0) {
          RuntimeChecks.fail();
        }
      }
    }

    return null;
  }
}

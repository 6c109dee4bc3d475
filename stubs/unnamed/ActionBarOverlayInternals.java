package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;
import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * Compile stand-in for AppCompat's ActionBarOverlayLayout with the members that are private there,
 * under the shrunk names that its hide-offset runnables (ActionBarAnimationRunnable) use: g is
 * haltActionBarHideOffsetAnimations, J the top animator, n the action bar top and K its listener.
 */
public abstract class ActionBarOverlayInternals extends ActionBarOverlayLayout {
    public ViewPropertyAnimator J;
    public View n;
    public AnimatorListenerAdapter K;

    public ActionBarOverlayInternals(Context context) {
        super(context);
    }

    public void g() {
        throw new UnsupportedOperationException("library stand-in");
    }
}

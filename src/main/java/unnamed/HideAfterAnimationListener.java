/*
 * Waits for an animator to end, then hides the host's container and gives it a fresh layout
 * transition. The start, repeat and cancel callbacks only null-check their argument.
 */
package unnamed;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.view.View;

public final class HideAfterAnimationListener implements Animator.AnimatorListener {
    public final ObjectAnimator animator;
    public final AnimatedContainer host;

    public HideAfterAnimationListener(ObjectAnimator animator, AnimatedContainer host) {
        this.animator = animator;
        this.host = host;
    }

    public void onAnimationCancel(Animator animation) {
        animation.getClass();
    }

    /**
     * On Android, a cancelled animator also calls onAnimationEnd, so the container is hidden after
     * a cancel as well.
     */
    public void onAnimationEnd(Animator animation) {
        animation.getClass();
        // Removing the listeners first keeps this callback from running again if the same animator
        // is started later.
        this.animator.removeAllListeners();
        this.host.container.setVisibility(View.GONE);
        this.host.container.setLayoutTransition(new LayoutTransition());
    }

    public void onAnimationRepeat(Animator animation) {
        animation.getClass();
    }

    public void onAnimationStart(Animator animation) {
        animation.getClass();
    }
}

/*
 * Drives a bar-like UI through show and hide animations, picking its behaviour from the integer
 * type given at construction. Types 0 and 1 show: on start they make the container visible, and on
 * end they restore full opacity and detach the finished animation. Any other type hides: on end it
 * removes the container, resets it and asks for insets to be reapplied. For type 0 the target is a
 * BarAnimationHost, for type 1 a Lifecycled itself, and for all others a BarHost; the cast fails
 * if the target does not match its type.
 */
package unnamed;

import android.view.View;

/**
 * Callback run when a show or hide animation starts and ends.
 */
public final class AnimationCallback extends AnimationListenerAdapter {
  public final int type;
  public final Object target;

  public AnimationCallback(int type, Object elem) {
    super();
    this.type = type;
    this.target = elem;
  }

  @Override
  public final void onAnimationEnd() {
    // For both show types, ui.animation must still be set when the animation ends, because it is
    // dereferenced to drop the listener.
    switch (this.type) {
      case 0: {
        var host = (BarAnimationHost) this.target;
        Lifecycled ui = host.bar;

        ui.container.setAlpha(1f);
        // The listener is removed before the field is cleared, so the finished animation keeps no
        // link back to this callback.
        ui.animation.setListener(null);
        ui.animation = null;
        break;
      }
      case 1: {
        var ui = (Lifecycled) this.target;
        ui.container.setAlpha(1f);
        ui.animation.setListener(null);
        ui.animation = null;
        break;
      }
      // Because this is the default branch, every type other than 0 and 1 is treated as a hide.
      // Insets go to the parent only when there is no popup, and the content view is always asked
      // to reapply them.
      default: {
        Lifecycled ui = (Lifecycled) ((BarHost) this.target).bar;
        ui.container.setVisibility(View.GONE);

        if (ui.popup != null) {
          ui.popup.dismiss();
        } else if (ui.container.getParent() instanceof View) {
          View view = (View) ui.container.getParent();
          view.requestApplyInsets();
        }

        ui.container.reset();
        ui.animation.setListener(null);
        ui.animation = null;
        View decorView = ui.contentView;
        decorView.requestApplyInsets();
      }
    }
  }

  @Override
  public void onAnimationStart() {
    int i = this.type;
    Object elem = target;

    // A hide type has no start case, so the container stays as it is until onAnimationEnd hides
    // it.
    switch (i) {
      case 0: {
        BarAnimationHost host = (BarAnimationHost) elem;
        Lifecycled ui = host.bar;
        ui.container.setVisibility(View.VISIBLE);
        break;
      }
      case 1: {
        var ui = (Lifecycled) elem;
        ui.container.setVisibility(View.VISIBLE);
        if (ui.container.getParent() instanceof View) {
          View view = (View) ui.container.getParent();
          view.requestApplyInsets();
        }
        break;
      }
    }
  }

}

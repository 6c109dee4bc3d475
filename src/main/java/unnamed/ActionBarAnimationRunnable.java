/*
 * Slides the overlay layout's view n vertically: kind 0 animates it back to translationY 0, any
 * other kind moves it up by its own height. Each run calls layout.g() before starting and stores
 * the new animator in layout.J with layout.K as its listener.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class ActionBarAnimationRunnable implements Runnable {
    public final int kind;
    public final ActionBarOverlayInternals layout;

    public ActionBarAnimationRunnable(ActionBarOverlayInternals layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.layout.g();
                ActionBarOverlayInternals shown = this.layout;
                shown.J = shown.n.animate().translationY(0.0f).setListener(this.layout.K);
                break;
            default:
                this.layout.g();
                ActionBarOverlayInternals hidden = this.layout;
                // The height is read when the runnable runs, so a view 56 pixels tall animates to
                // -56.
                hidden.J = hidden.n.animate().translationY(-this.layout.n.getHeight()).setListener(this.layout.K);
                break;
        }
    }
}

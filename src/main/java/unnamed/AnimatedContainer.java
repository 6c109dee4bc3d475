package unnamed;

import android.view.ViewGroup;

/** A view group that is hidden by an animation rather than at once. */
public final class AnimatedContainer {
    public final ViewGroup container;

    public AnimatedContainer(ViewGroup container) {
        this.container = container;
    }
}

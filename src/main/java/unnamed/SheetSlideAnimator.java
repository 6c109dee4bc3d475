/*
 * Slides a sheet view in from one screen edge and fades it. The last applied translation and alpha
 * are kept in a SheetState, so the view is touched only when a value changes. The constructor
 * checks the side, sets up a default state and, for a non-zero colour, a scrim background.
 * applyOffset and applyAlpha then map a progress value onto translation and alpha. View updates
 * happen only when the state has a target view.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.PathInterpolator;

public final class SheetSlideAnimator {

    /** The state of an individual collapse or expand animation */
    public final SheetState state;

    public SheetInterpolator enterInterpolator;

    public SheetInterpolator exitInterpolator;

    public SheetListener listener;

    /** Side of the edge from which the sheet enters into the screen */
    public final int side;

    public final ColorDrawable scrim;

    public int scrimColor;

    public boolean scrimVisible;

    static {
        new PathInterpolator(0.0F, 0.0F, 0.0F, 1.0F);
        new PathInterpolator(0.6F, 0.0F, 1.0F, 1.0F);
        new PathInterpolator(0.0F, 0.0F, 0.2F, 1.0F);
        new PathInterpolator(0.4F, 0.0F, 1.0F, 1.0F);
    }

    public SheetSlideAnimator(int side, int scrimColor) {
        SheetState initialState = new SheetState();
        initialState.offsetWidth = -1;
        initialState.offsetHeight = -1;
        SheetInterpolator defaultInterpolator = SheetInterpolator.DEFAULT;
        initialState.interpolator = defaultInterpolator;
        initialState.animating = false;
        initialState.scrim = null;
        initialState.translationX = 0.0F;
        initialState.translationY = 0.0F;
        initialState.alpha = 1.0F;
        state = initialState;
        enterInterpolator = defaultInterpolator;
        exitInterpolator = defaultInterpolator;
        listener = null;
        // Only the four single-bit sides 1, 2, 4 and 8 are accepted. Any other value reports an
        // argument error, and the constructor does not complete.
        if (side != 1
                && side != 2
                && side != 4
                && side != 8) {
            ErrorLog.argumentError(Strings.join(side, "Unexpected side: "));
            throw null;
        }
        this.side = side;
        this.scrim = new ColorDrawable();
        this.scrimColor = 0;
        this.scrimVisible = true;
        // A color of 0 means no scrim is applied
        if (scrimColor != 0) {
            this.scrimColor = scrimColor;
            scrim.setColor(scrimColor);
            state.scrim = scrim;
            // If the state already has a target view, the scrim is set as its background at once.
            ViewRef target = state.target;
            if (target != null) {
                ((View) target.view).setBackground(scrim);
            }
        }
    }

    public final void applyAlpha(float progress) {
        // Progress is used directly as alpha, so 0 is fully transparent and 1 is fully opaque.
        float alpha = progress * 1.0F;
        SheetState state = this.state;
        // The equality check skips redundant view calls when the alpha has not changed.
        if (state.alpha != alpha) {
            state.alpha = alpha;
            ViewRef target = state.target;
            if (target != null) {
                ((View) target.view).setAlpha(alpha);
            }
        }
    }

    public final void applyOffset(float progress) {
        float offset = progress * 1.0F;
        SheetState state = this.state;
        // On every side, the translation runs from the full offset at progress 0 down to 0 at
        // progress 1.
        switch (side) {
            case 1: {
                // Side 1 slides in from the left. Width 300 at progress 0.25 gives -(0.75) * 300 =
                // -225.
                float translation = -(1.0F - offset) * state.offsetWidth;
                if (state.translationX != translation) {
                    state.translationX = translation;
                    ViewRef target = state.target;
                    if (target != null) {
                        ((View) target.view).setTranslationX(translation);
                    }
                }
                break;
            }
            case 2: {
                // Side 2 slides in from the top, using the height on the y axis in the same way
                // side 1 uses the width.
                float translation = -(1.0F - offset) * state.offsetHeight;
                if (state.translationY != translation) {
                    state.translationY = translation;
                    ViewRef target = state.target;
                    if (target != null) {
                        ((View) target.view).setTranslationY(translation);
                    }
                }
                break;
            }
            case 4: {
                // Sides 4 and 8 start at a positive offset. Width 300 at progress 0.5 gives 150.
                float translation = (1.0F - offset) * state.offsetWidth;
                if (state.translationX != translation) {
                    state.translationX = translation;
                    ViewRef target = state.target;
                    if (target != null) {
                        ((View) target.view).setTranslationX(translation);
                    }
                }
                break;
            }
            case 8: {
                float translation = (1.0F - offset) * state.offsetHeight;
                if (state.translationY != translation) {
                    state.translationY = translation;
                    ViewRef target = state.target;
                    if (target != null) {
                        ((View) target.view).setTranslationY(translation);
                    }
                }
                break;
            }
        }
    }
}

/*
 * Static, stateless wrappers that each forward one call to a platform API: WindowInsetsController,
 * WindowInsetsAnimation.Bounds or WindowInsets.Builder. The builder methods are meant to be
 * chained. Create a builder with createBuilder or createBuilderFrom, set each inset type with an
 * apply method, and then call build() on the builder.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {

    /** Clears the given appearance bits and keeps the others. */
    public static void setAppearance(android.view.WindowInsetsController controller, int appearance) {
        // The bits given become the mask and the value is 0. For example, a mask with bits 3 and 4
        // set turns both off and leaves the other bits unchanged.
        controller.setSystemBarsAppearance(0, appearance);
    }

    /** Nothing to load on the platform classes. */
    public static void ensureLoaded() {
    }

    public static android.view.WindowInsetsAnimation.Bounds createBounds(android.graphics.Insets lower, android.graphics.Insets upper) {
        // The lower bound comes first, then the upper bound.
        return new android.view.WindowInsetsAnimation.Bounds(lower, upper);
    }

    public static WindowInsets.Builder createBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder createBuilderFrom(WindowInsets insets) {
        // Starts from the given insets, so any type not set afterwards keeps its value.
        return new WindowInsets.Builder(insets);
    }

    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        // Each apply method overwrites only its own inset type on the builder.
        builder.setSystemWindowInsets(insets);
    }

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void applyMandatorySystemGestureInsets(WindowInsets.Builder builder,
                                                         Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void applyTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}

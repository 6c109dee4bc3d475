/*
 * A subclass of aq that keeps the parent's bounds step but overwrites its output with a zero
 * rectangle, and whose k method has an empty body.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

// Draws nothing and always reports empty bounds.
public final class EmptyBoundsShape extends aq {
    @Override
    public final void a(RectF bounds, Matrix matrix, boolean applyParents) {
        // The parent's bounds are computed first and then replaced by the next line.
        super.a(bounds, matrix, applyParents);
        bounds.set(0.0F, 0.0F, 0.0F, 0.0F);
    }

    @Override
    public final void k(Canvas canvas, Matrix matrix, int alpha, h21 shadow) {}

    public EmptyBoundsShape(mt2 drawable, gj2 layer) {
        super(drawable, layer);
    }
}

/*
 * Content node that draws itself onto a canvas under a matrix and reports transformed bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface PathRenderer extends ContentNode {
    void drawTo(Canvas canvas, Matrix matrix, int i, DrawOptions options);
    void transformBounds(RectF rectF, Matrix matrix, boolean applyTransform);
}

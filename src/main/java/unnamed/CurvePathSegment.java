/*
 * Builds an Android Path for one segment from the start point in field b to the end point in field
 * c. The constructor copies the source segment's base state and builds the path at once. The path
 * is a cubic curve when the source's tangents are present and not both zero-length. Otherwise it
 * is a straight line.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;

public final class CurvePathSegment extends oe2 {
    public Path path;
    public final oe2 source;

    public CurvePathSegment(ws2 host, oe2 source) {
        super(host,
                source.b,
                source.c,
                source.d,
                source.e,
                source.f,
                source.g,
                source.h);
        this.source = source;
        // Once constructed, path is set unless a point is missing or both points are equal, in
        // which case it stays null.
        this.buildPath();
    }

    public final void buildPath() {
        // Equal start and end points give a zero-length segment, so no path is built and any
        // earlier path stays in place.
        boolean isStartEqualsEnd =
                this.c != null &&
                        this.b != null &&
                        ((PointF)this.b).equals(
                                ((PointF)this.c).x,
                                ((PointF)this.c).y);

        if(this.b != null &&
                this.c != null &&
                !isStartEqualsEnd) {
            PointF start = (PointF)this.b;
            PointF end = (PointF)this.c;

            PointF leftTangent = this.source.o;
            PointF rightTangent = this.source.p;

            Matrix matrix = q75.a;
            Path newPath = new Path();
            newPath.moveTo(start.x, start.y);
            // A cubic curve is only drawn when at least one tangent has a length.
            if (leftTangent != null && rightTangent != null
                    && (leftTangent.length() != 0.0F || rightTangent.length() != 0.0F)) {
                // Tangents are offsets, so the control points are start plus left tangent and end
                // plus right tangent. For example, start (0,0) with left (10,0) and end (20,0)
                // with right (-5,0) give controls (10,0) and (15,0).
                newPath.cubicTo(
                        start.x + leftTangent.x,
                        start.y + leftTangent.y,
                        end.x + rightTangent.x,
                        end.y + rightTangent.y,
                        end.x,
                        end.y);
            } else {
                newPath.lineTo(end.x, end.y);
            }
            this.path = newPath;
        }
    }
}

/*
 * Reads one shape from a JSON stream into a ShapePath of segments, each made of two control points
 * and an end point. It reads the closed flag and three point lists scaled by scale: vertices from
 * "v", in tangents from "i" and out tangents from "o". It then builds one segment for each pair of
 * consecutive vertices. When the shape is closed, it adds one more segment back to the first
 * vertex.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapePathParser implements ValueReader {
    public static final ShapePathParser INSTANCE = new ShapePathParser();
    public static final NameOptions NAMES = NameOptions.of("c", "v", "i", "o");

    @Override
    public final Object parse(JsonStreamReader reader, float scale) {
        // A peek of 1 is taken as an enclosing array and opened. A matching peek of 2 after the
        // object closes that array.
        if (reader.peek() == 1) {
            reader.beginArray();
        }
        List pointsArray = null;
        boolean closed = false;
        List inTangents = null;
        List outTangents = null;

        reader.beginObject();

        // The outer loop runs only once, because every path after the field loop returns.
        while (true) {
            while (reader.hasNext()) {
                // The index follows the NAMES order. Unknown names are skipped together with their
                // values.
                switch (reader.selectName(NAMES)) {
                    case 0:
                        closed = reader.nextBoolean();
                        break;
                    case 1:
                        pointsArray = PointListReader.read(reader, scale);
                        break;
                    case 2:
                        inTangents = PointListReader.read(reader, scale);
                        break;
                    case 3:
                        outTangents = PointListReader.read(reader, scale);
                        break;
                    default:
                        reader.skipName();
                        reader.skipValue();
                }
            }
            reader.endObject();
            if (reader.peek() == 2) {
                reader.endArray();
            }
            // Any missing point list is reported and gives null. A missing "c" simply leaves
            // closed false.
            if (pointsArray == null || inTangents == null || outTangents == null) {
                CoroutineGuard.report("Shape data was missing information.");
                return null;
            }
            // An empty vertex list gives a path at the origin with no segments.
            if (pointsArray.isEmpty()) {
                return new ShapePath(new PointF(), false, Collections.emptyList());
            }
            int points = pointsArray.size();
            final PointF vertex = (PointF) pointsArray.get(0);
            List curves = new ArrayList(points);
            // Segment i ends at vertex i. cp1 combines vertex i-1 with its out tangent, and cp2
            // combines vertex i with its in tangent. For example, 3 vertices give 2 segments, or 3
            // when closed. Both tangent lists must be at least as long as the vertex list, or get
            // throws.
            for (int i = 1; i < points; i++) {
                PointF point = (PointF) pointsArray.get(i);


                final PointF previousPoint = (PointF) pointsArray.get(i - 1);
                final PointF previousOutTangent = (PointF) outTangents.get(i - 1);
                final PointF currentInTangent = (PointF) inTangents.get(i);
                final PointF cp1 = PointMath.combine(previousPoint, previousOutTangent);
                final PointF cp2 = PointMath.combine(point, currentInTangent);
                curves.add(new CurveSegment(cp1, cp2, point));
            }
            // The closing segment runs from the last vertex to the first, using the last out
            // tangent and the first in tangent.
            if (closed) {
                PointF point = (PointF) pointsArray.get(0);
                PointF previousPoint = (PointF) pointsArray.get(points - 1);
                PointF previousOutTangent = (PointF) outTangents.get(points - 1);
                PointF currentInTangent = (PointF) inTangents.get(0);
                PointF cp1 = PointMath.combine(previousPoint, previousOutTangent);
                PointF cp2 = PointMath.combine(point, currentInTangent);
                curves.add(new CurveSegment(cp1, cp2, point));
            }
            return new ShapePath(vertex, closed, curves);
        }
    }

}

/*
 * Reads the keyframes stored under key k of a JSON object into a list, skipping other keys, then
 * links neighbouring keyframes; each keyframe comes from qe2.b.
 */
package unnamed;

import java.util.ArrayList;

public abstract class re2 {
    public static final w51 a = w51.X0("k");

    public static ArrayList a(o82 reader, ws2 composition, float multiplier, m85 valueParser, boolean flag) {
        ArrayList arrayList = new ArrayList();
        // A token of kind 6 here records a warning on the composition and returns an empty list
        // without reading further.
        if (reader.r() == 6) {
            composition.a("Lottie doesn't support expressions.");
            return arrayList;
        }
        reader.b();
        while (reader.l()) {
            if (reader.v(a) != 0) {
                reader.x();
            } else if (reader.r() == 1) {
                reader.a();
                // An array opening with a token of kind 7 is read as one entry with the fifth
                // argument false; otherwise each element becomes its own entry with it true.
                if (reader.r() == 7) {
                    arrayList.add(qe2.b(reader, composition, multiplier, valueParser, false, flag));
                } else {
                    while (reader.l()) {
                        arrayList.add(qe2.b(reader, composition, multiplier, valueParser, true, flag));
                    }
                }
                reader.d();
            } else {
                arrayList.add(qe2.b(reader, composition, multiplier, valueParser, false, flag));
            }
        }
        reader.e();
        b(arrayList);
        return arrayList;
    }

    public static void b(ArrayList arrayList) {
        int size = arrayList.size();
        int i = 0;
        while (i < size - 1) {
            oe2 keyframe = (oe2) arrayList.get(i);
            i++;
            oe2 next = (oe2) arrayList.get(i);
            // Each keyframe takes the next one's g as its h, and fills a missing c from the next
            // one's b; an xa3 keyframe then runs d.
            keyframe.h = next.g;
            if (keyframe.c == null) {
                Object startValue = next.b;
                if (startValue != null) {
                    keyframe.c = startValue;
                    if (keyframe instanceof xa3) {
                        ((xa3) keyframe).d();
                    }
                }
            }
        }
        oe2 last = (oe2) arrayList.get(size - 1);
        // The last keyframe is dropped if it lacks b or c, but only when at least one other
        // remains.
        if ((last.b == null || last.c == null) && arrayList.size() > 1) {
            arrayList.remove(last);
        }
    }
}

package unnamed;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/** kotlin.collections' mapOf over pairs. */
public final class cv2 {
    /** mapOf(*pairs), in the pairs' order. */
    public static Map X(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }
}

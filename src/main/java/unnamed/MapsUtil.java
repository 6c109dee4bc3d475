package unnamed;

import kotlin.collections.MapsKt;

/** kotlin's MapsKt helpers */
public final class MapsUtil {
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}

package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class Checks {
    public static List<String> strings(String... elements) {
        return CollectionsKt.listOf(elements);
    }
}

package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Compile stand-in for a library type that RoomQueryLambda's library labels name.
 */
public final class SessionAttributes {
    public static final Object KEY = new Object();

    private final Map<Object, Object> values = new HashMap<>();

    public Object getOrNull(Object key) {
        return values.get(key);
    }
}

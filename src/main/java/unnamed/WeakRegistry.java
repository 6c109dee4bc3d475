package unnamed;

import java.util.WeakHashMap;

/**
 * Shared registry whose keys are held weakly.
 */
public final class WeakRegistry {

    public static final WeakRegistry INSTANCE = new WeakRegistry();

    /**
     * An entry is dropped once its key is no longer strongly reachable.
     */
    public static final WeakHashMap cache = new WeakHashMap<>();

}

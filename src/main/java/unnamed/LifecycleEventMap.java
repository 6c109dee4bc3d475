/*
 * Lookup table from Lifecycle.Event ordinals to case numbers for switches: ON_START gives 1,
 * ON_STOP gives 2, ON_DESTROY gives 3, and every other event gives 0.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

// Switch table mapping LifecycleEvent ordinals to case numbers
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$unnamed$LifecycleEvent;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        // Each entry has its own NoSuchFieldError catch, so an event constant absent at run time
        // leaves its slot 0 while the rest still fill.
        try {
            map[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$unnamed$LifecycleEvent = map;
    }
}

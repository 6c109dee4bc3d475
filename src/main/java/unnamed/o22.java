package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class o22 {
    /** A state-flow slot's states: f is none, g pending. */
    public static final Object f = new Object();
    public static final Object g = new Object();

    public static MutableStateFlow a(Object value) {
        return StateFlowKt.MutableStateFlow(value);
    }
}

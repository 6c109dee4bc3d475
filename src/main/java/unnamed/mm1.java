/*
 * Adapts any implementation of C to Kotlin's two-argument function type, passing both arguments
 * through in order.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface mm1 extends Function2<Object, Object, Object> {
    Object C(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return C(first, second);
    }
}

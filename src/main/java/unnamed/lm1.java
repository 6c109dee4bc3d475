/*
 * Adapts any implementation of G to Kotlin's one-argument function type; invoke simply calls G.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface lm1 extends Function1<Object, Object> {
    Object G(Object value);

    @Override
    default Object invoke(Object value) {
        return G(value);
    }
}

/*
 * Adapts any implementation of f to Kotlin's no-argument function type by delegation.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface km1 extends Function0<Object> {
    Object f();

    @Override
    default Object invoke() {
        return f();
    }
}

package unnamed;

import kotlin.Lazy;

/** kotlin's Lazy, its isInitialized under the shrunk name a. */
public interface jj2 extends Lazy<Object> {
    boolean a();

    @Override
    default boolean isInitialized() {
        return a();
    }
}

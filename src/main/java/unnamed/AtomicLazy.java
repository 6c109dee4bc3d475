/*
 * Holds a value computed on first request and shared between threads. The field l starts as the
 * sentinel sf3.y. getValue runs the initializer and then publishes its result with a
 * compare-and-set through VALUE_UPDATER. Racing threads may each run the initializer, but only the
 * first stored result is kept, and a thread that loses the race returns that stored value.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicLazy implements jj2, Serializable {
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            AtomicLazy.class, Object.class, "l");
    public volatile km1 initializer;
    // Accessed by name through VALUE_UPDATER.
    public volatile Object l;

    @Override
    public final boolean a() {
        return l != sf3.y;
    }

    @Override
    public final Object getValue() {
        Object current = this.l;
        sf3 uninitialized = sf3.y;
        if (current != uninitialized) {
            return current;
        }
        km1 initializer = this.initializer;
        if (initializer != null) {
            Object computed = initializer.f();
            AtomicReferenceFieldUpdater updater = AtomicLazy.VALUE_UPDATER;
            // Only the first thread to publish its value wins; the others read it back.
            do {
                if (updater.compareAndSet(this, uninitialized, computed)) {
                    // The initializer is dropped only after a successful publish, so a thread that
                    // later reads null here falls through to the stored value.
                    this.initializer = null;
                    return computed;
                }
            } while (updater.get(this) == uninitialized);
        }
        return this.l;
    }

    @Override
    public final String toString() {
        // The check comes first so that printing never starts the computation.
        if (a()) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}

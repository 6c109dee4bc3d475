/*
 * Lookup contract that resolves objects by Class or QualifiedKey: single instances, all matches as
 * a set, providers, deferred bindings or values.
 */
package unnamed;

import java.util.Set;

public interface ComponentRegistry {
    Object getInstance(Class cls);

    Set getAll(QualifiedKey key);

    ValueProvider getProvider(Class cls);

    DeferredValue getBinding(QualifiedKey key);

    ValueProvider getProviderFor(QualifiedKey key);

    Object getValue(QualifiedKey key);
}

package unnamed;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

/** kotlin's MutablePropertyReference1Impl, the reference to a mutable member property. */
public abstract class FieldPropertyReference extends MutablePropertyReference1Impl {
    public FieldPropertyReference(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}

package unnamed;

/** A Kotlin class reference, as the protocol's enums hand it to their adapters. */
public interface KClass<T> extends kotlin.reflect.KClass<T> {
}

/*
 * Marks its implementations for serialization through SerializerWrapper and exposes
 * SerializersHolder.INSTANCE as Companion.
 */
package unnamed;

@SerializableWith(with = SerializerWrapper.class)
public interface JsonElementHolder {
    SerializersHolder Companion = SerializersHolder.INSTANCE;
}

/*
 * Property reference that reads and writes the int flags field of a FlagsHolder, shared as the
 * FLAGS instance.
 */
package unnamed;

public final class FlagsPropertyReference extends FieldPropertyReference {

    public static final FlagsPropertyReference FLAGS = new FlagsPropertyReference(FlagsHolder.class, "flags", "getFlags$kotlin_metadata()I", 0);

    public FlagsPropertyReference(Class ownerClass, String name, String signature, int flags) {
        super(ownerClass, name, signature, flags);
    }

    @Override
    public final Object get(Object receiver) {
        return ((FlagsHolder) receiver).flags;
    }

    /**
     * value must be a Number and is narrowed with intValue, so a Long outside the int range wraps.
     */
    @Override
    public final void set(Object receiver, Object value) {
        ((FlagsHolder) receiver).flags = ((Number) value).intValue();
    }
}

/*
 * Serializes a45 values as Kotlin UInt through an inline descriptor named kotlin.UInt: decoding
 * reads an int through decoder.w and wraps it, and encoding writes the value's k field as an int.
 */
package unnamed;

public final class UIntSerializer implements md2 {
    public static final UIntSerializer INSTANCE = new UIntSerializer();
    public static final InlineDescriptor uintDescriptor = DbUtil.createInlineDescriptor(BuiltinsFactory.INSTANCE, "kotlin.UInt");

    @Override
    public final Object a(sr0 decoder) {
        int value = decoder.w(uintDescriptor).r();
        return new a45(value);
    }

    @Override
    public final void c(y61 encoder, Object obj) {
        int i = ((a45) obj).k;
        encoder.p(uintDescriptor).s(i);
    }

    @Override
    public final n84 d() {
        return uintDescriptor;
    }
}

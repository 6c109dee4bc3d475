package unnamed;

/** kotlin's MutablePropertyReference1Impl, its set under the shrunk name u. */
public abstract class t13 extends FieldPropertyReference {
    public t13(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    public abstract void u(Object receiver, Object value);

    @Override
    public void set(Object receiver, Object value) {
        u(receiver, value);
    }
}

/*
 * Property reference named flags over the int field a of eg2: get boxes it as an Integer and u
 * stores a Number's int value back. r is the shared instance.
 */
package unnamed;

public final class rf extends t13 {
    public static final rf r = new rf(eg2.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(Object receiver) {
        return Integer.valueOf(((eg2) receiver).a);
    }

    @Override
    public final void u(Object receiver, Object value) {
        ((eg2) receiver).a = ((Number) value).intValue();
    }

    public rf(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}

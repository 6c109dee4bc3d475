/*
 * Eight constants declared from Debug to Emergency, so ordinal rises in that order.
 */
package unnamed;

@s84
public enum ur2 {
    Debug,
    Info,
    Notice,
    Warning,
    Error,
    Critical,
    Alert,
    Emergency;

    public static final tr2 Companion = new tr2();
    /** Lazily created serializer. */
    public static final jj2 k = a12.n0(zk2.PUBLICATION, new o72(10));

    private ur2() {
    }
}

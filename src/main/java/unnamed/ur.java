/*
 * Each call to serializer returns the same tr.a value.
 */
package unnamed;

public final class ur {
    public final md2 serializer() {
        return tr.a;
    }
}

/*
 * Wraps a class-name string as a key whose equality and hash come from that string alone, so two
 * instances with the same name match. toString hands a builder started with KClassValue( plus the
 * name and ')' to q44.k.
 */
package unnamed;

public final class ClassNameKey extends qf2 {
    public final String className;

    public ClassNameKey(String className) {
        this.className = className;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassNameKey)) {
            return false;
        }
        if (!p22.a(this.className, ((ClassNameKey) obj).className)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.className.hashCode();
    }

    @Override
    public final String toString() {
        return q44.k(new StringBuilder("KClassValue("), this.className, ')');
    }
}

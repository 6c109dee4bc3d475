/*
 * Class descriptor that adds its own name, type parameters and supertypes to a wrapped delegate
 * and forwards the remaining queries to that delegate. Equality and hash code depend only on the
 * delegate, so two wrappers with different names over the same delegate are equal.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class MutableCollectionKClass implements ShrunkKClass, rd2, t15 {
    public final ShrunkKClass delegate;
    public final String name;
    public final List supertypes;
    public final List typeParameters;

    public MutableCollectionKClass(ShrunkKClass delegate, String name, lm1 typeParametersFactory, lm1 supertypesFactory) {
        delegate.getClass();
        name.getClass();
        this.delegate = delegate;
        this.name = name;
        // The factories receive this while construction is still running: the type-parameter
        // factory sees both lists as null, and the supertype factory still sees supertypes as
        // null.
        this.typeParameters = (List) typeParametersFactory.G(this);
        this.supertypes = (List) supertypesFactory.G(this);
    }

    @Override
    public boolean H(Object obj) {
        return this.delegate.H(obj);
    }

    @Override
    public boolean J() {
        return this.delegate.J();
    }

    @Override
    public String M() {
        // Unlike n(), which returns the stored name as given, this passes the name through qm4.V0.
        return qm4.V0(this.name);
    }

    @Override
    public Collection N() {
        return this.delegate.N();
    }

    @Override
    public Object O() {
        return this.delegate.O();
    }

    @Override
    public List e() {
        return this.supertypes;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = false;
        if (!(obj instanceof MutableCollectionKClass)) {
            return false;
        }
        if (p22.a(this.delegate, ((MutableCollectionKClass) obj).delegate)) {
            z = true;
        }
        return z;
    }

    @Override
    public List getTypeParameters() {
        return this.typeParameters;
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public String n() {
        return this.name;
    }

    @Override
    public Collection p() {
        return this.delegate.p();
    }

    @Override
    public boolean q() {
        return this.delegate.q();
    }

    @Override
    public boolean r() {
        return this.delegate.r();
    }

    @Override
    public String toString() {
        // Shows only the delegate, not the name.
        return "MutableCollectionKClass(" + this.delegate + ')';
    }

    @Override
    public Collection w() {
        return this.delegate.w();
    }
}

/*
 * Immutable type node that wraps a type projection together with a constructor reference, a
 * nullability flag and attributes. Each method that changes one of these parts returns a new
 * instance built from the same four parts with only that part replaced, so an existing instance
 * keeps its values. Member scope lookups get an error scope of the captured-type kind.
 */
package unnamed;

import java.util.List;

public final class CapturedType extends pg4 implements m20 {
    public final j20 constructorRef;
    public final n15 attributes;
    public final boolean nullable;
    public final s25 typeProjection;

    public CapturedType(s25 typeProjection, j20 constructorRef, boolean nullable, n15 attributes) {
        super();
        // getClass() throws NullPointerException when either argument is null; constructorRef is
        // not checked.
        typeProjection.getClass();
        attributes.getClass();
        this.typeProjection = typeProjection;
        this.constructorRef = constructorRef;
        this.nullable = nullable;
        this.attributes = attributes;
    }

    @Override
    public List R() {
        return n61.k;
    }

    @Override
    public n15 e0() {
        return this.attributes;
    }

    @Override
    public dx2 l0() {
        String[] strArr = new String[0];
        // Builds the scope through k91.a, tagged CAPTURED_TYPE_SCOPE, with an empty argument list
        // instead of real members.
        return k91.a(ErrorScopeKind.CAPTURED_TYPE_SCOPE, true, strArr);
    }

    @Override
    public s15 m0() {
        return this.constructorRef;
    }

    @Override
    public boolean p0() {
        return this.nullable;
    }

    @Override
    public li2 q0(qi2 refiner) {
        // Only the projection is refined; the constructor reference, nullability and attributes
        // carry over unchanged, just as in u0.
        s25 refined = this.typeProjection.d(refiner);
        boolean z = this.nullable;
        n15 attrs = this.attributes;
        return new CapturedType(refined, this.constructorRef, z, attrs);
    }

    @Override
    public v65 t0(boolean z) {
        // Returns the same instance when the nullability already matches, so no copy is made; w0_2
        // follows the same rule.
        if (z == this.nullable) {
            return this;
        }
        j20 ref = this.constructorRef;
        n15 attrs = this.attributes;
        return new CapturedType(this.typeProjection, ref, z, attrs);
    }

    @Override
    public String toString() {
        // A nullable capture of projection P prints as Captured(P)?, and a non-null one prints as
        // Captured(P).
        return "Captured(" + this.typeProjection + ')' + (this.nullable ? "?" : "");
    }

    @Override
    public v65 u0(qi2 refiner) {
        s25 refined = this.typeProjection.d(refiner);
        boolean z = this.nullable;
        n15 attrs = this.attributes;
        return new CapturedType(refined, this.constructorRef, z, attrs);
    }

    @Override
    public pg4 w0_2(boolean z) {
        if (z == this.nullable) {
            return this;
        }
        j20 ref = this.constructorRef;
        n15 attrs = this.attributes;
        return new CapturedType(this.typeProjection, ref, z, attrs);
    }

    @Override
    public pg4 x0_2(n15 newAttributes) {
        // Rejects null attributes in the same way the constructor does.
        newAttributes.getClass();
        j20 ref = this.constructorRef;
        boolean z = this.nullable;
        return new CapturedType(this.typeProjection, ref, z, newAttributes);
    }
}

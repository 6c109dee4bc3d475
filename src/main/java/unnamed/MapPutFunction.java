/*
 * Two-argument function that stores a value under a class key in one of two maps of owner: kind 0
 * writes to owner.h and any other kind writes to owner.g. Both arguments are null-checked first,
 * and g55.a is returned.
 */
package unnamed;

import kotlin.reflect.KClass;

public final class MapPutFunction implements mm1 {
    public final int kind;
    public final e14 owner;

    public MapPutFunction(e14 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // unnamed.mm1
    public Object C(Object obj, Object obj2) {
        KClass key = (KClass) obj;
        switch (this.kind) {
            case 0:
                key.getClass();
                obj2.getClass();
                this.owner.h.put(key, obj2);
                return g55.a;
            default:
                key.getClass();
                obj2.getClass();
                this.owner.g.put(key, obj2);
                return g55.a;
        }
    }
}

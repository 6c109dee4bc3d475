/*
 * Builds an insertion-ordered set of pair objects once, at class load. It first derives a name
 * from each element of one static list, then adds names from three further sources, and turns each
 * name into a pair of two derived values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public abstract class DefaultFlagSet {
    public static final LinkedHashSet flags;

    static {
        Iterable types = ni3.o;
        ArrayList arrayList = new ArrayList(z90.R(types, 10));
        Iterator it = types.iterator();
        while (it.hasNext()) {
            arrayList.add(gj4.k.a(((ni3) it.next()).k));
        }
        ArrayList names =
                x90.q0(x90.q0(x90.q0(arrayList, fj4.f.i()), fj4.h.i()), fj4.j.i());
        // LinkedHashSet keeps the first-seen order and drops entries that its elements' equals
        // treats as duplicates.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it2 = names.iterator();
        while (it2.hasNext()) {
            ik1 name = (ik1) it2.next();
            name.getClass();
            linkedHashSet.add(new k60(name.b(), name.a.g()));
        }
        flags = linkedHashSet;
    }
}

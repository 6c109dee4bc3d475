/*
 * Lookup contract: all items for a scope, one by id, or a name test.
 */
package unnamed;

import java.util.Collection;

public interface RecordLookup {
    Collection findAll(ik1 scope);

    qz2 find(k60 id);

    boolean canFind(ik1 scope, f23 name);
}

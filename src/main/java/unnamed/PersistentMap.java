/*
 * Immutable hash map stored as a HashNode trie. Every update returns a map, and this instance is
 * returned unchanged when nothing changed. Lookups hash the key (null hashes to 0) and query the
 * root with 0 as the starting argument. The size is stored next to the root rather than counted.
 * insert adjusts it by the delta that the node reports, and delete returns the shared EMPTY map
 * when the root disappears. equals compares trie roots directly against the map implementations it
 * knows, and otherwise falls back to the generic comparison.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class PersistentMap extends AbstractMapBase implements UpdatableMap {
    public final HashNode root;
    public final int size;

    public static final PersistentMap EMPTY = new PersistentMap(HashNode.EMPTY, 0);

    public PersistentMap(HashNode root, int size) {
        super();
        root.getClass();
        this.root = root;
        this.size = size;
    }

    @Override
    public final int getCount() {
        return this.size;
    }

    @Override
    public final boolean containsKey(Object key) {
        int hash = key != null ? key.hashCode() : 0;
        return root.containsKey(hash, 0, key);
    }

    @Override
    public final Object get(Object key) {
        int hash = key != null ? key.hashCode() : 0;
        return root.get(hash, 0, key);
    }

    @Override
    public final Collection createValues() {
        return new CollectionView(1, this);
    }

    @Override
    public final Set createKeySet() {
        return new MapSetView(this, 1);
    }

    @Override
    public final Set createEntrySet() {
        return new MapSetView(this, 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Map)) {
            return false;
        }
        Map map = (Map) other;
        // Comparing sizes first rejects most unequal maps before any node is walked.
        if (this.size != map.size()) {
            return false;
        }

        boolean result;
        HashNode node = this.root;
        // Known implementations expose their root node, so the tries are compared directly; each
        // IndexedFunction supplies the comparison used for that pairing.
        if (other instanceof OrderedMap) {
            result = node.equalsNode(((OrderedMap) other).map.root, new IndexedFunction(18));
        } else if (other instanceof OrderedMapBuilder) {
            result = node.equalsNode(((OrderedMapBuilder) other).mapBuilder.root, new IndexedFunction(19));
        } else if (other instanceof PersistentMap) {
            result = node.equalsNode(((PersistentMap) other).root, new IndexedFunction(20));
        } else if (other instanceof PersistentMapBuilder) {
            result = node.equalsNode(((PersistentMapBuilder) other).root, new IndexedFunction(21));
        } else {
            result = super.equals(other);
        }
        return result;
    }

    @Override
    public final UpdatableMap plus(Object key, Object value) {
        return insert(key, value);
    }

    @Override
    public final UpdatableMap putEntry(Object key, Object value) {
        return insert(key, value);
    }

    public final PersistentMap insert(Object key, Object value) {
        int hash = key != null ? key.hashCode() : 0;
        ValueHolder result = this.root.put(hash, 0, key, value);
        // A null result from put means the trie is unchanged, so the same instance is kept.
        if (result == null) {
            return this;
        }
        // The size moves by result.delta; for example, a map of size 3 with delta 1 becomes a map
        // of size 4.
        return new PersistentMap((HashNode) result.value, size + result.delta);
    }

    @Override
    public final UpdatableMap minus(Object key) {
        return delete(key);
    }

    @Override
    public final UpdatableMap removeEntry(Object key) {
        return delete(key);
    }

    public final PersistentMap delete(Object key) {
        int hash = key != null ? key.hashCode() : 0;
        HashNode node = this.root;
        HashNode newRoot = node.remove(hash, 0, key);
        // An identical root means the key was absent, so the same instance is returned.
        if (node == newRoot) {
            return this;
        }
        // A null root means the last entry was removed, which maps to the shared EMPTY instance.
        if (newRoot == null) {
            PersistentMap empty = PersistentMap.EMPTY;
            empty.getClass();
            return empty;
        }
        return new PersistentMap(newRoot, getCount() - 1);
    }
}

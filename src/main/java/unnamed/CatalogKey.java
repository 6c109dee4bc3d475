/*
 * Wraps a node id so that lookups compare ids by string content; equals and hashCode both use
 * value.
 */
package unnamed;

/**
 * A node id as the key of a snapshot's lookup table.
 */
public final class CatalogKey {
    public final String value;

    public CatalogKey(String value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException for an empty id; a null id throws NullPointerException from
     * isEmpty.
     */
    public static void validate(String value) {
        if (value.isEmpty()) {
            throw new IllegalArgumentException("Empty node id");
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CatalogKey && value.equals(((CatalogKey) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}

/*
 * Lookup by integer index for strings, keys and entry presence.
 */
package unnamed;

public interface IndexedStringTable {
    String getString(int index);

    boolean hasEntry(int index);

    String getKey(int index);
}

/*
 * Adds a string id to the ListEntry and StableEntry contracts.
 */
package unnamed;

public interface IdentifiedItem extends ListEntry, StableEntry {

    String getId();
}

/*
 * Returns the shared serializer for the item type.
 */
package unnamed;

public final class ItemCompanion {
    public final TypeSerializer serializer() {
        return ItemSerializer.INSTANCE;
    }
}

package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Combines List with KMappedMarker and declares no members of its own.
 */
public interface ItemList extends List, Collection, KMappedMarker {
    /** The empty list, as persistentListOf() gives it. */
    ItemList EMPTY = new ImmutableItemList(java.util.Collections.emptyList());
}

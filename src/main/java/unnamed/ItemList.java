package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * Combines List with pc2 and declares no members of its own.
 */
public interface ItemList extends List, Collection, pc2 {
}

package unnamed;

import java.util.Map;

/**
 * A map that can be turned into a {@link BuiltMap}.
 */
public interface MapBuilder extends Map, MappedMarker {
    /**
     * Builds a {@link BuiltMap} from the contents of this {@link MapBuilder}.
     */
    BuiltMap build();
}

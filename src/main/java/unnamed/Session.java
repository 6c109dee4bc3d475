package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * One plan tree in memory: applies commands and publishes its snapshots.
 */
public interface Session extends Flow {
    String getName();

    String getDeviceId();

    SessionOwner getOwner();

    boolean contains(String nodeId);

    List execute(NamedValue command, CommandContext context);

    void publishEvents(ArrayList events);

    CatalogSnapshot getValue();

    CatalogSnapshot currentSnapshot();

    void replaceSnapshot(CatalogSnapshot snapshot);

    /**
     * Publishes the tree again, for nodes whose content changed in main.
     */
    void refresh();

    StateFlow getStateFlow();

    SharedFlow getEvents();

    void update(String key, String value);

    void release();
}

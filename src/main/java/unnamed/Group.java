package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * A page: one list's tree as the screen reads it, by id and name, with its tree's states and
 * events, and where its commands go. Collecting it collects the tree's states.
 */
public interface Group extends Flow {
    String getId();

    String getCalendarName();

    SharedFlow getFlow();

    StateFlow getGroup();

    CatalogSnapshot getValue();

    EngineFactory getLoader();

    void put(String key, String value);

    void remove(String chanId);

    @Override
    Object collect(FlowCollector collector, Continuation continuation);
}

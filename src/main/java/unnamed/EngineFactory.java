package unnamed;

import kotlinx.coroutines.Deferred;

/**
 * Creates one Deferred for each requested name.
 */
public interface EngineFactory {
   Deferred create(NamedValue name);
}

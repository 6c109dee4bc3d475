package unnamed;

/**
 * Creates one bu0 for each requested name.
 */
public interface EngineFactory {
   bu0 create(NamedValue name);
}

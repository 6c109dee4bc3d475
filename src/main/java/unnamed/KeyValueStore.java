/*
 * Read interface for string-keyed values, offering key sets, first-value lookup, load state and
 * change listeners.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public interface KeyValueStore {
	List getValues(String key);
	
	Set names();
	Set getKeys();
	
	String getFirstValue(String name);
	
	boolean isEmpty();
	boolean isLoaded();
	
	void addChangeListener(ChangeListener listener);
}

/*
 * Holds two fixed string lists: four database file names and three sidecar file suffixes.
 */
package unnamed;

import java.util.List;

public abstract class DatabaseFiles {
	public static final List<String> fileNames = ListFactory.listOf("nodes.db", "hierarchy.db", "filters.db", "journal.db");
	public static final List<String> sidecarSuffixes = ListFactory.listOf("-wal", "-shm", "-journal");
}

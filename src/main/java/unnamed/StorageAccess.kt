package unnamed

import javax.inject.Provider

/** The storage session that was open when this was made, for callers outside the storage: its engine. */
class StorageAccess(val engine: Provider<StorageEngine>)

package unnamed

import kotlinx.coroutines.CoroutineScope

/** Reads the main tree from nodes.db, in the loader's database context. */
class LoadEntriesTask(private val loader: MainProjection, completion: Any?) : suspend (CoroutineScope) -> EntryList {
    override suspend fun invoke(scope: CoroutineScope): EntryList = EntryList(loader.loadNodes())
}

package unnamed

/** A plan tree other than main, read from hierarchy.db: its id and its memberships. */
class SyncSource(val key: String, private val dao: HierarchyDao) {
    suspend fun load(): SyncSnapshot = SyncSnapshot(dao.getHierarchyItems(key).map { Membership(it) })
}

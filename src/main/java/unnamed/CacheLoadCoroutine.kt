/*
 * Runs database work as suspending calls: the first two pass an id-keyed IdQueryBlock to
 * DbAdapter.performSuspending, differing only in the block's last argument, and the third builds a
 * RecordSnapshot.
 */
package unnamed

suspend fun CacheLoadCoroutine(source: DataSource, id: Long) {
    val map = source.database().entryDao()
    val cache = map.db
    DbAdapter.performSuspending(cache, false, true, IdQueryBlock(id, null, 1))
}

suspend fun CacheRefreshCoroutine(source: DataSource, id: Long) {
    val map = source.database().entryDao()
    val cache = map.db
    DbAdapter.performSuspending(cache, false, true, IdQueryBlock(id, null, 2))
}

suspend fun RecordSnapshotCoroutine(holder: ContextHolder): RecordSnapshot {
    val ctx = holder.context
    val readDao = CommonUtils.database(ctx).recordDao()
    val stored = DbAdapter.performSuspending(readDao.db, true, false, SimpleQueryBlock(2, null, 12)) as Long?
    val since = stored ?: 0L
    val dao = CommonUtils.database(ctx).recordDao()
    val records = DbAdapter.runInTransaction(TransactionBlock(dao, null, 1), dao.db) as Iterable<RecordEntity>
    return RecordSnapshot(since, records.map { RecordItem(it) })
}

/*
 * Hands a whole batch to the record DAO's insert adapter or, in the second function, its upsert
 * adapter.
 */
package unnamed

import java.util.ArrayList

suspend fun DispatchCoroutine(owner: RecordDao, batch: ArrayList<Any?>, db: SqlDatabase) {
    owner.insertAdapter.insertAll(db, batch)
}

suspend fun UpsertDispatchCoroutine(owner: RecordDao, batch: ArrayList<Any?>, db: SqlDatabase) {
    owner.upsertAdapter.insertAll(db, batch)
}

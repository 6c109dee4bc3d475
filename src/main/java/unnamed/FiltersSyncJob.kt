package unnamed

import app.plantree.filters.FiltersInfoEntity

/**
 * Runs one sync step for the entity against the database given at call time.
 */
class FiltersSyncJob(
    val owner: FiltersDao_Impl,
    val entity: FiltersInfoEntity,
    val kind: Int,
) : suspend (SqlDatabase) -> Unit {
    // Kind 0 goes through the writer, every other kind through the reader.
    override suspend fun invoke(db: SqlDatabase) {
        // Any kind other than 0, including negative values, goes to the reader.
        if (kind == 0) {
            owner.writer.insert(db, entity)
        } else {
            owner.reader.handle(db, entity)
        }
    }
}

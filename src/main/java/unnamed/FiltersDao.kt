package unnamed

import app.plantree.filters.FiltersInfoEntity

/**
 * The list of plan trees in filters.db: main, today, calendar and the custom lists.
 */
interface FiltersDao {
    val database: RoomDatabase

    suspend fun getFilters(): List<FiltersInfoEntity>

    suspend fun getFilter(planTreeId: String): FiltersInfoEntity?

    suspend fun insert(filter: FiltersInfoEntity)

    suspend fun update(filter: FiltersInfoEntity)

    suspend fun deleteFilter(planTreeId: String)
}

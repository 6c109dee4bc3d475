/*
 * Concrete Room database for the filters store. It names the "filters" table for change tracking
 * and for clearing, hands schema creation and opening to RoomSchemaDelegate, and builds the DAO
 * only on the first filtersDao call. It declares no type converters, auto-migrations or migration
 * specs.
 */
package app.plantree.filters

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import unnamed.FiltersDao
import unnamed.FiltersDao_Impl
import unnamed.RoomSchemaDelegate

@Suppress("UNCHECKED_CAST")
class FiltersInfoDatabase_Impl : FiltersInfoDatabase() {
  /**
   * Built on first access and reused after that, so every filtersDao call returns the same DAO
   * bound to this database.
   */
  private val _lazyfiltersDao: Lazy<FiltersDao> = lazy {
    FiltersDao_Impl(this@FiltersInfoDatabase_Impl)
  }


  /**
   * The shadow-table and view maps are empty, so the tracker watches only the "filters" table.
   */
  override fun createInvalidationTracker() =
      InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "filters")

  override fun createOpenDelegate(): RoomOpenDelegate = RoomSchemaDelegate(this)

  /**
   * The false flag marks the schema as having no foreign keys. The call then deletes every row of
   * the filters table.
   */
  override fun clearAllTables() {
    super.performClear(false, "filters")
  }

  override fun getRequiredTypeConverterClasses() = mutableMapOf<KClass<*>, List<KClass<*>>>(FiltersDao::class to emptyList())

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>) = mutableListOf<Migration>()

  override fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()

  fun getDaoImplementations() = mutableMapOf<KClass<*>, List<KClass<*>>>(FiltersDao::class to emptyList<KClass<*>>())

  /**
   * Starts change tracking on a newly opened connection by passing it to
   * internalInitInvalidationTracker.
   */
  fun runOnOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

  override fun filtersDao() = _lazyfiltersDao.value
}

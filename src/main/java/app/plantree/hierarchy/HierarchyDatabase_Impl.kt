/*
 * Concrete Room database for the hierarchy store. Both the "hierarchy" and
 * "hierarchy_materialization_cursor" tables are registered for change tracking and for clearing.
 * Schema handling goes to RoomSchemaDelegate, and the DAO is created lazily on the first
 * hierarchyDao call. No converters or auto-migrations are declared.
 */
package app.plantree.hierarchy

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import unnamed.HierarchyDao
import unnamed.HierarchyDao_Impl
import unnamed.RoomSchemaDelegate

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class HierarchyDatabase_Impl : HierarchyDatabase() {
  /**
   * Created once on first access, so every hierarchyDao call shares one DAO tied to this database.
   */
  private val _lazyhierarchyDao: Lazy<HierarchyDao> = lazy {
    HierarchyDao_Impl(this@HierarchyDatabase_Impl)
  }


  /**
   * The shadow-table and view maps stay empty. Changes to either named table notify observers of
   * that table.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = mutableMapOf<String, String>()
    val _viewTables = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "hierarchy", "hierarchy_materialization_cursor")
  }

  override fun createOpenDelegate(): RoomOpenDelegate = RoomSchemaDelegate(this)

  /**
   * The false flag marks the schema as having no foreign keys. Both tables lose all their rows, so
   * the cursors are emptied along with the hierarchy.
   */
  override fun clearAllTables() {
    super.performClear(false, "hierarchy", "hierarchy_materialization_cursor")
  }

  override fun getRequiredTypeConverterClasses() = mutableMapOf<KClass<*>, List<KClass<*>>>(HierarchyDao::class to emptyList())

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>) = mutableListOf<Migration>()

  override fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()

  fun getDaoImplementations() = mutableMapOf<KClass<*>, List<KClass<*>>>(HierarchyDao::class to emptyList<KClass<*>>())

  /**
   * Hooks change tracking up to a newly opened connection through internalInitInvalidationTracker.
   */
  fun runOnOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

  override fun hierarchyDao() = _lazyhierarchyDao.value
}

/*
 * Concrete Room database for the journal store. Only the "journal" table is tracked for changes
 * and cleared, and schema handling is delegated to RoomSchemaDelegate. journalDao lazily builds a
 * SessionHolder around this database and returns that same object on every later call.
 */
package app.plantree.history

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import unnamed.RoomSchemaDelegate
import unnamed.SessionHolder

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class JournalDatabase_Impl : JournalDatabase() {
  /**
   * SessionHolder is constructed directly with this database on first access and reused
   * afterwards.
   */
  private val _lazyjournalDao: Lazy<SessionHolder> = lazy {
    SessionHolder(this@JournalDatabase_Impl)
  }


  /**
   * The shadow-table and view maps are empty, so only changes to "journal" notify observers.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = mutableMapOf<String, String>()
    val _viewTables = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "journal")
  }

  override fun createOpenDelegate(): RoomOpenDelegate = RoomSchemaDelegate(this)

  override fun clearAllTables() {
    super.performClear(false, "journal")
  }

  override fun getRequiredTypeConverterClasses() = mutableMapOf<KClass<*>, List<KClass<*>>>(SessionHolder::class to emptyList())

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>) = mutableListOf<Migration>()

  override fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()

  fun getDaoImplementations() = mutableMapOf<KClass<*>, List<KClass<*>>>(SessionHolder::class to emptyList<KClass<*>>())

  /**
   * Starts change tracking on a newly opened connection through internalInitInvalidationTracker.
   */
  fun runOnOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

  override fun journalDao() = _lazyjournalDao.value
}

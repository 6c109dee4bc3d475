package app.plantree.history

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import unnamed.JournalDao_Impl
import unnamed.RoomSchemaDelegate
import unnamed.SessionHolder

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class JournalDatabase_Impl : JournalDatabase() {
  /**
   * Built on first use and reused afterwards, so all callers share one DAO object.
   */
  private val _lazyjournalDao: Lazy<SessionHolder> = lazy {
    JournalDao_Impl(this@JournalDatabase_Impl)
  }


  override fun buildInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = mutableMapOf<String, String>()
    val _viewTables = mutableMapOf<String, Set<String>>()
    // Only "journal" is tracked; empty maps mean no shadow tables or views exist here.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "journal")
  }

  override fun createOpenDelegate(): RoomOpenDelegate = RoomSchemaDelegate(this)

  override fun clearAllTables() {
    // Clears "journal" only; a table added to entities must also be named here and in the tracker.
    super.performClear(false, "journal")
  }

  override fun getRequiredTypeConverters() = mutableMapOf<KClass<*>, List<KClass<*>>>(SessionHolder::class to emptyList())

  override fun getAutoMigrations(autoMigrationSpecs: MutableMap<out KClass<out AutoMigrationSpec>, AutoMigrationSpec>) = mutableListOf<Migration>()

  override fun getRequiredAutoMigrationSpecs(): MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()

  override fun getDaoImplementations() = mutableMapOf<KClass<*>, List<KClass<*>>>(SessionHolder::class to emptyList<KClass<*>>())

  override fun journalDao() = _lazyjournalDao.value
}

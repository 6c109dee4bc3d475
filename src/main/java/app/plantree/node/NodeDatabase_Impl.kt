package app.plantree.node

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.annotation.processing.Generated
import kotlin.reflect.KClass
import unnamed.InvalidationTracker
import unnamed.NodeDao
import androidx.room.RoomOpenDelegate

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress("UNCHECKED_CAST", "DEPRECATION", "KotlinRedundantDiagnosticSuppress", "LocalVariableName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER")
public class NodeDatabase_Impl : NodeDatabase() {
  private val _nodeDao: Lazy<NodeDao> = lazy {
    NodeDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "09958a0938356f4a6246fa0e903abff1", "41fb1dd80f4309f72b388e0a8d85a4b8") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `nodes` (`nodeId` TEXT NOT NULL, `text` TEXT NOT NULL, `parent` TEXT, `lexorank` TEXT NOT NULL, `scheduledDay` INTEGER, `timestamp` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `childrenState` INTEGER NOT NULL, PRIMARY KEY(`nodeId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `node_completion_days` (`nodeId` TEXT NOT NULL, `epochDay` INTEGER NOT NULL, PRIMARY KEY(`nodeId`, `epochDay`), FOREIGN KEY(`nodeId`) REFERENCES `nodes`(`nodeId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_node_completion_days_nodeId` ON `node_completion_days` (`nodeId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_node_completion_days_epochDay_nodeId` ON `node_completion_days` (`epochDay`, `nodeId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `node_recurrence_intervals` (`nodeId` TEXT NOT NULL, `startDay` INTEGER NOT NULL, `endDayExclusive` INTEGER, `weekDaysMask` INTEGER NOT NULL, PRIMARY KEY(`nodeId`, `startDay`), FOREIGN KEY(`nodeId`) REFERENCES `nodes`(`nodeId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_node_recurrence_intervals_nodeId` ON `node_recurrence_intervals` (`nodeId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_node_recurrence_intervals_startDay_nodeId` ON `node_recurrence_intervals` (`startDay`, `nodeId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `node_materialization_cursor` (`id` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09958a0938356f4a6246fa0e903abff1')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `nodes`")
        connection.execSQL("DROP TABLE IF EXISTS `node_completion_days`")
        connection.execSQL("DROP TABLE IF EXISTS `node_recurrence_intervals`")
        connection.execSQL("DROP TABLE IF EXISTS `node_materialization_cursor`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsNodes: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNodes.put("nodeId", TableInfo.Column("nodeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNodes.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNodes.put("parent", TableInfo.Column("parent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNodes.put("lexorank", TableInfo.Column("lexorank", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNodes.put("scheduledDay", TableInfo.Column("scheduledDay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNodes.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNodes.put("priority", TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNodes.put("childrenState", TableInfo.Column("childrenState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNodes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNodes: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNodes: TableInfo = TableInfo("nodes", _columnsNodes, _foreignKeysNodes, _indicesNodes)
        val _existingNodes: TableInfo = read(connection, "nodes")
        if (!_infoNodes.equals(_existingNodes)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |nodes(app.plantree.node.RoomNodeEntity).
              | Expected:
              |""".trimMargin() + _infoNodes + """
              |
              | Found:
              |""".trimMargin() + _existingNodes)
        }
        val _columnsNodeCompletionDays: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNodeCompletionDays.put("nodeId", TableInfo.Column("nodeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeCompletionDays.put("epochDay", TableInfo.Column("epochDay", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNodeCompletionDays: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysNodeCompletionDays.add(TableInfo.ForeignKey("nodes", "CASCADE", "NO ACTION",
            listOf("nodeId"), listOf("nodeId")))
        val _indicesNodeCompletionDays: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesNodeCompletionDays.add(TableInfo.Index("index_node_completion_days_nodeId", false,
            listOf("nodeId"), listOf("ASC")))
        _indicesNodeCompletionDays.add(TableInfo.Index("index_node_completion_days_epochDay_nodeId",
            false, listOf("epochDay", "nodeId"), listOf("ASC", "ASC")))
        val _infoNodeCompletionDays: TableInfo = TableInfo("node_completion_days",
            _columnsNodeCompletionDays, _foreignKeysNodeCompletionDays, _indicesNodeCompletionDays)
        val _existingNodeCompletionDays: TableInfo = read(connection, "node_completion_days")
        if (!_infoNodeCompletionDays.equals(_existingNodeCompletionDays)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |node_completion_days(app.plantree.node.RoomCompletionDayEntity).
              | Expected:
              |""".trimMargin() + _infoNodeCompletionDays + """
              |
              | Found:
              |""".trimMargin() + _existingNodeCompletionDays)
        }
        val _columnsNodeRecurrenceIntervals: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNodeRecurrenceIntervals.put("nodeId", TableInfo.Column("nodeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeRecurrenceIntervals.put("startDay", TableInfo.Column("startDay", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeRecurrenceIntervals.put("endDayExclusive", TableInfo.Column("endDayExclusive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeRecurrenceIntervals.put("weekDaysMask", TableInfo.Column("weekDaysMask", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNodeRecurrenceIntervals: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysNodeRecurrenceIntervals.add(TableInfo.ForeignKey("nodes", "CASCADE",
            "NO ACTION", listOf("nodeId"), listOf("nodeId")))
        val _indicesNodeRecurrenceIntervals: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesNodeRecurrenceIntervals.add(TableInfo.Index("index_node_recurrence_intervals_nodeId",
            false, listOf("nodeId"), listOf("ASC")))
        _indicesNodeRecurrenceIntervals.add(TableInfo.Index("index_node_recurrence_intervals_startDay_nodeId",
            false, listOf("startDay", "nodeId"), listOf("ASC", "ASC")))
        val _infoNodeRecurrenceIntervals: TableInfo = TableInfo("node_recurrence_intervals",
            _columnsNodeRecurrenceIntervals, _foreignKeysNodeRecurrenceIntervals,
            _indicesNodeRecurrenceIntervals)
        val _existingNodeRecurrenceIntervals: TableInfo = read(connection,
            "node_recurrence_intervals")
        if (!_infoNodeRecurrenceIntervals.equals(_existingNodeRecurrenceIntervals)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |node_recurrence_intervals(app.plantree.node.RoomRecurrenceIntervalEntity).
              | Expected:
              |""".trimMargin() + _infoNodeRecurrenceIntervals + """
              |
              | Found:
              |""".trimMargin() + _existingNodeRecurrenceIntervals)
        }
        val _columnsNodeMaterializationCursor: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNodeMaterializationCursor.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeMaterializationCursor.put("sequence", TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNodeMaterializationCursor: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNodeMaterializationCursor: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNodeMaterializationCursor: TableInfo = TableInfo("node_materialization_cursor",
            _columnsNodeMaterializationCursor, _foreignKeysNodeMaterializationCursor,
            _indicesNodeMaterializationCursor)
        val _existingNodeMaterializationCursor: TableInfo = read(connection,
            "node_materialization_cursor")
        if (!_infoNodeMaterializationCursor.equals(_existingNodeMaterializationCursor)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |node_materialization_cursor(app.plantree.node.RoomNodeMaterializationCursorEntity).
              | Expected:
              |""".trimMargin() + _infoNodeMaterializationCursor + """
              |
              | Found:
              |""".trimMargin() + _existingNodeMaterializationCursor)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "nodes",
        "node_completion_days", "node_recurrence_intervals", "node_materialization_cursor")
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = mutableMapOf()
    _typeConvertersMap.put(NodeDao::class.java, emptyList())
    return _typeConvertersMap
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(NodeDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun clearAllTables() {
    super.performClear(true, "nodes", "node_completion_days", "node_recurrence_intervals", "node_materialization_cursor")
  }

  public fun runOnOpen(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }

  public override fun nodeDao(): NodeDao = _nodeDao.value
}

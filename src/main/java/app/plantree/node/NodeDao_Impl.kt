package app.plantree.node

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import javax.annotation.processing.Generated
import unnamed.DatabaseRunner
import unnamed.NodeDao
import unnamed.PlanTreeQueryLambda
import unnamed.RoomQueryLambda

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class NodeDao_Impl(
  __db: RoomDatabase,
) : NodeDao {
  private val __db: RoomDatabase

  private val __upsertAdapterOfRoomNodeEntity: EntityUpsertAdapter<RoomNodeEntity>

  private val __insertAdapterOfRoomCompletionDayEntity: EntityInsertAdapter<RoomCompletionDayEntity>

  private val __insertAdapterOfRoomRecurrenceIntervalEntity: EntityInsertAdapter<RoomRecurrenceIntervalEntity>

  private val __insertAdapterOfNodeMaterializationCursor: EntityInsertAdapter<NodeMaterializationCursor>
  init {
    this.__db = __db
    this.__upsertAdapterOfRoomNodeEntity = EntityUpsertAdapter<RoomNodeEntity>(object : EntityInsertAdapter<RoomNodeEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `nodes` (`nodeId`,`text`,`parent`,`lexorank`,`scheduledDay`,`timestamp`,`priority`,`childrenState`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RoomNodeEntity) {
        statement.bindText(1, entity.nodeId)
        statement.bindText(2, entity.text)
        val _tmpParent: String? = entity.parent
        if (_tmpParent == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpParent)
        }
        statement.bindText(4, entity.lexorank)
        val _tmpScheduledDay: Long? = entity.scheduledDay
        if (_tmpScheduledDay == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpScheduledDay)
        }
        statement.bindLong(6, entity.timestamp)
        statement.bindLong(7, entity.priority.toLong())
        statement.bindLong(8, entity.childrenState.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<RoomNodeEntity>() {
      protected override fun createQuery(): String = "UPDATE `nodes` SET `nodeId` = ?,`text` = ?,`parent` = ?,`lexorank` = ?,`scheduledDay` = ?,`timestamp` = ?,`priority` = ?,`childrenState` = ? WHERE `nodeId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RoomNodeEntity) {
        statement.bindText(1, entity.nodeId)
        statement.bindText(2, entity.text)
        val _tmpParent: String? = entity.parent
        if (_tmpParent == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpParent)
        }
        statement.bindText(4, entity.lexorank)
        val _tmpScheduledDay: Long? = entity.scheduledDay
        if (_tmpScheduledDay == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpScheduledDay)
        }
        statement.bindLong(6, entity.timestamp)
        statement.bindLong(7, entity.priority.toLong())
        statement.bindLong(8, entity.childrenState.toLong())
        statement.bindText(9, entity.nodeId)
      }
    })
    this.__insertAdapterOfRoomCompletionDayEntity = object : EntityInsertAdapter<RoomCompletionDayEntity>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `node_completion_days` (`nodeId`,`epochDay`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RoomCompletionDayEntity) {
        statement.bindText(1, entity.nodeId)
        statement.bindLong(2, entity.epochDay)
      }
    }
    this.__insertAdapterOfRoomRecurrenceIntervalEntity = object : EntityInsertAdapter<RoomRecurrenceIntervalEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `node_recurrence_intervals` (`nodeId`,`startDay`,`endDayExclusive`,`weekDaysMask`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RoomRecurrenceIntervalEntity) {
        statement.bindText(1, entity.nodeId)
        statement.bindLong(2, entity.startDay)
        val _tmpEndDayExclusive: Long? = entity.endDayExclusive
        if (_tmpEndDayExclusive == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpEndDayExclusive)
        }
        statement.bindLong(4, entity.weekDaysMask.toLong())
      }
    }
    this.__insertAdapterOfNodeMaterializationCursor = object : EntityInsertAdapter<NodeMaterializationCursor>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `node_materialization_cursor` (`id`,`sequence`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NodeMaterializationCursor) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.sequence)
      }
    }
  }

  public override val database: RoomDatabase
    get() = __db

  public override suspend fun getCount(): Int = DatabaseRunner.perform(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM nodes")
    try {
      _stmt.step()
      _stmt.getLong(0).toInt()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getNodes(): List<RoomNodeEntity> = DatabaseRunner.perform(__db, true, false,
      RoomQueryLambda(2, null, 13) as suspend (SQLiteConnection) -> List<RoomNodeEntity>)

  public override suspend fun getNode(nodeId: String): RoomNodeEntity? = DatabaseRunner.perform(__db, true, false,
      PlanTreeQueryLambda(nodeId, null, 9) as suspend (SQLiteConnection) -> RoomNodeEntity?)

  public override suspend fun getCompletionDays(): List<RoomCompletionDayEntity> = DatabaseRunner.perform(__db, true, false,
      RoomQueryLambda(2, null, 14) as suspend (SQLiteConnection) -> List<RoomCompletionDayEntity>)

  public override suspend fun getCompletionDays(nodeId: String): List<RoomCompletionDayEntity> = DatabaseRunner.perform(__db, true, false,
      PlanTreeQueryLambda(nodeId, null, 10) as suspend (SQLiteConnection) -> List<RoomCompletionDayEntity>)

  public override suspend fun getRecurrenceIntervals(): List<RoomRecurrenceIntervalEntity> = DatabaseRunner.perform(__db, true, false,
      RoomQueryLambda(2, null, 15) as suspend (SQLiteConnection) -> List<RoomRecurrenceIntervalEntity>)

  public override suspend fun getRecurrenceIntervals(nodeId: String): List<RoomRecurrenceIntervalEntity> = DatabaseRunner.perform(__db, true, false,
      PlanTreeQueryLambda(nodeId, null, 11) as suspend (SQLiteConnection) -> List<RoomRecurrenceIntervalEntity>)

  public override suspend fun getMaterializedSequence(): Long? = DatabaseRunner.perform(__db, true, false,
      RoomQueryLambda(2, null, 12) as suspend (SQLiteConnection) -> Long?)

  public override suspend fun upsertNode(node: RoomNodeEntity): Unit = DatabaseRunner.perform(__db, false, true) { _connection ->
    __upsertAdapterOfRoomNodeEntity.upsert(_connection, node)
  }

  public override suspend fun insertCompletionDay(day: RoomCompletionDayEntity): Unit = DatabaseRunner.perform(__db, false, true) { _connection ->
    __insertAdapterOfRoomCompletionDayEntity.insert(_connection, day)
  }

  public override suspend fun deleteCompletionDay(nodeId: String, epochDay: Long): Unit = DatabaseRunner.perform(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM node_completion_days WHERE nodeId = ? AND epochDay = ?")
    try {
      _stmt.bindText(1, nodeId)
      _stmt.bindLong(2, epochDay)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun upsertRecurrenceInterval(interval: RoomRecurrenceIntervalEntity): Unit = DatabaseRunner.perform(__db, false, true) { _connection ->
    __insertAdapterOfRoomRecurrenceIntervalEntity.insert(_connection, interval)
  }

  public override suspend fun setMaterializationCursor(cursor: NodeMaterializationCursor): Unit = DatabaseRunner.perform(__db, false, true) { _connection ->
    __insertAdapterOfNodeMaterializationCursor.insert(_connection, cursor)
  }

  public override suspend fun deleteNode(nodeId: String) {
    DatabaseRunner.perform(__db, false, true, PlanTreeQueryLambda(nodeId, null, 12) as suspend (SQLiteConnection) -> Any?)
  }

  public override suspend fun deleteCompletionDays(nodeId: String) {
    DatabaseRunner.perform(__db, false, true, PlanTreeQueryLambda(nodeId, null, 7) as suspend (SQLiteConnection) -> Any?)
  }

  public override suspend fun deleteRecurrenceIntervals(nodeId: String) {
    DatabaseRunner.perform(__db, false, true, PlanTreeQueryLambda(nodeId, null, 8) as suspend (SQLiteConnection) -> Any?)
  }

  public override suspend fun deleteNodes() {
    DatabaseRunner.perform(__db, false, true, RoomQueryLambda(2, null, 8) as suspend (SQLiteConnection) -> Any?)
  }

  public override suspend fun deleteCompletionDays() {
    DatabaseRunner.perform(__db, false, true, RoomQueryLambda(2, null, 9) as suspend (SQLiteConnection) -> Any?)
  }

  public override suspend fun deleteRecurrenceIntervals() {
    DatabaseRunner.perform(__db, false, true, RoomQueryLambda(2, null, 11) as suspend (SQLiteConnection) -> Any?)
  }

  public override suspend fun deleteMaterializationCursor() {
    DatabaseRunner.perform(__db, false, true, RoomQueryLambda(2, null, 10) as suspend (SQLiteConnection) -> Any?)
  }
}

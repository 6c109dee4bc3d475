package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.plantree.hierarchy.HierarchyMaterializationCursor
import app.plantree.hierarchy.RoomHierarchyEntity
import javax.annotation.processing.Generated

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class HierarchyDao_Impl(
  __db: RoomDatabase,
) : HierarchyDao {
  private val __db: RoomDatabase

  public val inserter: EntityInsertAdapter<RoomHierarchyEntity>

  public val updater: EntityDeleteOrUpdateAdapter<RoomHierarchyEntity>

  private val __insertAdapterOfHierarchyMaterializationCursor: EntityInsertAdapter<HierarchyMaterializationCursor>
  init {
    this.__db = __db
    this.inserter = object : EntityInsertAdapter<RoomHierarchyEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `hierarchy` (`nodeId`,`planTreeId`,`parent`,`childrenState`,`lexorank`,`timestamp`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RoomHierarchyEntity) {
        statement.bindText(1, entity.nodeId)
        statement.bindText(2, entity.planTreeId)
        val _tmpParent: String? = entity.parent
        if (_tmpParent == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpParent)
        }
        statement.bindLong(4, entity.childrenState.toLong())
        statement.bindText(5, entity.lexorank)
        statement.bindLong(6, entity.timestamp)
      }
    }
    this.updater = object : EntityDeleteOrUpdateAdapter<RoomHierarchyEntity>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `hierarchy` SET `nodeId` = ?,`planTreeId` = ?,`parent` = ?,`childrenState` = ?,`lexorank` = ?,`timestamp` = ? WHERE `planTreeId` = ? AND `nodeId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RoomHierarchyEntity) {
        statement.bindText(1, entity.nodeId)
        statement.bindText(2, entity.planTreeId)
        val _tmpParent: String? = entity.parent
        if (_tmpParent == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpParent)
        }
        statement.bindLong(4, entity.childrenState.toLong())
        statement.bindText(5, entity.lexorank)
        statement.bindLong(6, entity.timestamp)
        statement.bindText(7, entity.planTreeId)
        statement.bindText(8, entity.nodeId)
      }
    }
    this.__insertAdapterOfHierarchyMaterializationCursor = object : EntityInsertAdapter<HierarchyMaterializationCursor>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `hierarchy_materialization_cursor` (`planTreeId`,`sequence`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HierarchyMaterializationCursor) {
        statement.bindText(1, entity.planTreeId)
        statement.bindLong(2, entity.sequence)
      }
    }
  }

  public override val database: RoomDatabase
    get() = __db

  public override suspend fun getHierarchyItems(planTreeId: String): List<RoomHierarchyEntity> = DatabaseRunner.perform(__db, true, false,
      PlanTreeQueryLambda(planTreeId, null, 5) as suspend (SQLiteConnection) -> List<RoomHierarchyEntity>)

  public override suspend fun getMaterializedSequence(planTreeId: String): Long? = DatabaseRunner.perform(__db, true, false,
      PlanTreeQueryLambda(planTreeId, null, 4) as suspend (SQLiteConnection) -> Long?)

  public override suspend fun insert(item: RoomHierarchyEntity): Long = DatabaseRunner.perform(__db, false, true,
      HierarchyDurationTask(0, this, item)::invoke) as Long

  public override suspend fun update(item: RoomHierarchyEntity) {
    DatabaseRunner.perform(__db, false, true, HierarchyDurationTask(1, this, item)::invoke)
  }

  public override suspend fun setMaterializationCursor(cursor: HierarchyMaterializationCursor): Unit = DatabaseRunner.perform(__db, false, true) { _connection ->
    __insertAdapterOfHierarchyMaterializationCursor.insert(_connection, cursor)
  }

  public override suspend fun deleteHierarchy(planTreeId: String) {
    DatabaseRunner.perform(__db, false, true, PlanTreeQueryLambda(planTreeId, null, 2) as suspend (SQLiteConnection) -> Any?)
  }

  public override suspend fun delete(planTreeId: String, nodeId: String) {
    DatabaseRunner.perform(__db, false, true) { connection ->
      val statement = connection.prepare("DELETE FROM hierarchy WHERE planTreeId = ? AND nodeId = ?")
      try {
        statement.bindText(1, planTreeId)
        statement.bindText(2, nodeId)
        statement.step()
      } finally {
        statement.close()
      }
    }
  }

  public override suspend fun deleteMaterializationCursor(planTreeId: String) {
    DatabaseRunner.perform(__db, false, true, PlanTreeQueryLambda(planTreeId, null, 3) as suspend (SQLiteConnection) -> Any?)
  }

  public override suspend fun deleteHierarchy() {
    DatabaseRunner.perform(__db, false, true, RoomQueryLambda(2, null, 4) as suspend (SQLiteConnection) -> Any?)
  }

  public override suspend fun deleteMaterializationCursors() {
    DatabaseRunner.perform(__db, false, true, RoomQueryLambda(2, null, 3) as suspend (SQLiteConnection) -> Any?)
  }
}

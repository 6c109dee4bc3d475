package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.plantree.filters.FiltersInfoEntity
import javax.annotation.processing.Generated

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class FiltersDao_Impl(
  __db: RoomDatabase,
) : FiltersDao {
  private val __db: RoomDatabase

  public val writer: EntityInsertAdapter<FiltersInfoEntity>

  public val reader: EntityDeleteOrUpdateAdapter<FiltersInfoEntity>
  init {
    this.__db = __db
    this.writer = object : EntityInsertAdapter<FiltersInfoEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `filters` (`planTreeId`,`title`,`color`,`lexorank`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FiltersInfoEntity) {
        statement.bindText(1, entity.planTreeId)
        statement.bindText(2, entity.title)
        statement.bindLong(3, entity.color.toLong())
        statement.bindText(4, entity.lexorank)
      }
    }
    this.reader = object : EntityDeleteOrUpdateAdapter<FiltersInfoEntity>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `filters` SET `planTreeId` = ?,`title` = ?,`color` = ?,`lexorank` = ? WHERE `planTreeId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FiltersInfoEntity) {
        statement.bindText(1, entity.planTreeId)
        statement.bindText(2, entity.title)
        statement.bindLong(3, entity.color.toLong())
        statement.bindText(4, entity.lexorank)
        statement.bindText(5, entity.planTreeId)
      }
    }
  }

  public override val database: RoomDatabase
    get() = __db

  public override suspend fun getFilters(): List<FiltersInfoEntity> = DatabaseRunner.perform(__db, true, false,
      RoomQueryLambda(2, null, 2) as suspend (SQLiteConnection) -> List<FiltersInfoEntity>)

  public override suspend fun getFilter(planTreeId: String): FiltersInfoEntity? = DatabaseRunner.perform(__db, true, false,
      PlanTreeQueryLambda(planTreeId, null, 0) as suspend (SQLiteConnection) -> FiltersInfoEntity?)

  public override suspend fun insert(filter: FiltersInfoEntity): Unit = DatabaseRunner.perform(__db, false, true,
      FiltersSyncJob(this, filter, 0))

  public override suspend fun update(filter: FiltersInfoEntity): Unit = DatabaseRunner.perform(__db, false, true,
      FiltersSyncJob(this, filter, 1))

  public override suspend fun deleteFilter(planTreeId: String) {
    DatabaseRunner.perform(__db, false, true, PlanTreeQueryLambda(planTreeId, null, 1) as suspend (SQLiteConnection) -> Any?)
  }
}

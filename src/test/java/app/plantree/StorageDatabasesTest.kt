/*
 * Opens each of the four app databases, writes rows, closes them and reopens them to check that
 * the rows persist and that each file passes Room's own schema checks. assertSchema runs the open
 * delegate's validation over a raw connection, then compares the stored identity hash and
 * user_version with the delegate's values. The filters database is built the way the restore path
 * builds it, with a custom open helper factory. The remaining tests cover how rows depend on their
 * node, how materialization cursors are keyed, and how journal sequences and command entries
 * behave.
 */
package app.plantree

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.withTransaction
import app.plantree.filters.FiltersInfoDatabase
import app.plantree.filters.FiltersInfoDatabase_Impl
import app.plantree.filters.FiltersInfoEntity
import app.plantree.hierarchy.HierarchyDatabase
import app.plantree.hierarchy.HierarchyDatabase_Impl
import app.plantree.hierarchy.HierarchyMaterializationCursor
import app.plantree.hierarchy.RoomHierarchyEntity
import app.plantree.history.JournalDatabase
import app.plantree.history.JournalDatabase_Impl
import app.plantree.history.RoomJournalEntity
import app.plantree.node.NodeDatabase
import app.plantree.node.NodeMaterializationCursor
import app.plantree.node.RoomCompletionDayEntity
import app.plantree.node.RoomNodeEntity
import app.plantree.node.RoomRecurrenceIntervalEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.DatabaseFiles
import unnamed.DatabaseRunner
import unnamed.FiltersOpenHelperFactory
import unnamed.RoomSchemaDelegate

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageDatabasesTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun nodes() = NodeDatabase.get(context)
    private fun hierarchy() = HierarchyDatabase.get(context)
    private fun journal() = JournalDatabase.get(context)

    /** As BackupRestorer opens it. */
    private fun filters() = FiltersInfoDatabase.instance ?: Room.databaseBuilder(context, FiltersInfoDatabase::class.java, "filters.db")
        .openHelperFactory(FiltersOpenHelperFactory())
        .build()
        .also { FiltersInfoDatabase.instance = it }

    @After
    fun closeDatabases() {
        // Closes every shared instance after each test, including those a test reopened, so that
        // the next test starts from its files.
        listOf(NodeDatabase.instance, HierarchyDatabase.instance, FiltersInfoDatabase.instance, JournalDatabase.instance).forEach { it?.close() }
    }

    /**
     * The text defaults to the id; every other field is the same, so rows differ only where a test
     * says so.
     */
    private fun node(id: String, text: String = id) = RoomNodeEntity(id, text, null, "0|h", null, 1L, 0, 0)

    /**
     * Rows differ only in command id and index, and the node id is built from the index, so index
     * 1 gives "n1".
     */
    private fun journalRow(commandId: String, index: Int) =
        RoomJournalEntity(0, commandId, index, "main", "n$index", "CREATE", occurredAt = 1L, readyAt = 1L, status = "PENDING")

    /** The schema a fresh file holds passes the delegate's own validation, and the file keeps its hash and version. */
    private fun assertSchema(db: RoomDatabase, delegate: RoomOpenDelegate) = runBlocking {
        // Runs the checks on a connection to db. The validation result carries its own
        // expected-versus-found message, which becomes the assertion text when the check fails.
        DatabaseRunner.perform(db, true, false) { connection ->
            val result = delegate.onValidateSchema(connection)
            assertTrue(result.expectedFoundMsg, result.isValid)
            // Room stores the schema's identity hash in this row; a different hash means that the
            // file was written under another schema.
            connection.prepare("SELECT identity_hash FROM room_master_table WHERE id = 42").use {
                it.step(); assertEquals(delegate.identityHash, it.getText(0))
            }
            // SQLite's user_version header field holds the version Room wrote for the database.
            connection.prepare("PRAGMA user_version").use { it.step(); assertEquals(delegate.version.toLong(), it.getLong(0)) }
        }
    }

    /**
     * The generated NodeDatabase exposes its open delegate only through createOpenDelegate, so
     * reflection reaches it; the other three databases go through RoomSchemaDelegate.
     */
    private fun nodeDelegate(db: NodeDatabase): RoomOpenDelegate =
        db.javaClass.getDeclaredMethod("createOpenDelegate").apply { isAccessible = true }.invoke(db) as RoomOpenDelegate

    @Test
    fun databasesKeepTheirRowsAcrossReopenAndPassTheSchemaChecks() = runBlocking {
        // Each database is written and then closed at once, so the reads below come from the files
        // on disk and not from an open connection.
        nodes().apply { nodeDao().upsertNode(node("a", "Hello world")) }.close()
        hierarchy().apply {
            hierarchyDao().insert(RoomHierarchyEntity("a", "today", null, 0, "0|h", 1L))
            // The key is (planTreeId, nodeId): one node may stand in several trees.
            hierarchyDao().insert(RoomHierarchyEntity("a", "list", null, 1, "0|i", 2L))
        }.close()
        // Built through filters(), so the file is created by the custom open helper factory.
        filters().apply { filtersDao().insert(FiltersInfoEntity("main", "All", -16777216, "0|h")) }.close()
        journal().apply { journalDao().insert(journalRow("c1", 0)) }.close()
        // The backup collects exactly these files.
        DatabaseFiles.fileNames.forEach { assertTrue(it, context.getDatabasePath(it).isFile) }

        val nodeDb = nodes()
        assertEquals("Hello world", nodeDb.nodeDao().getNode("a")!!.text)
        assertEquals(1, nodeDb.nodeDao().getCount())
        assertSchema(nodeDb, nodeDelegate(nodeDb))
        val hierarchyDb = hierarchy()
        // Only the "list" row comes back for that tree, with the childrenState of 1 it was
        // inserted with.
        assertEquals(listOf(1), hierarchyDb.hierarchyDao().getHierarchyItems("list").map { it.childrenState })
        assertSchema(hierarchyDb, RoomSchemaDelegate(hierarchyDb as HierarchyDatabase_Impl))
        val filtersDb = filters()
        // The startup seeding runs the DAO inside a Room transaction.
        filtersDb.withTransaction { filtersDb.filtersDao().update(FiltersInfoEntity("main", "Everything", 5, "0|h")) }
        // The update replaced the "main" row in place; no second row was added.
        assertEquals(listOf(FiltersInfoEntity("main", "Everything", 5, "0|h")), filtersDb.filtersDao().getFilters())
        assertSchema(filtersDb, RoomSchemaDelegate(filtersDb as FiltersInfoDatabase_Impl))
        val journalDb = journal()
        assertEquals(listOf("c1"), journalDb.journalDao().loadAll().map { it.commandId })
        assertSchema(journalDb, RoomSchemaDelegate(journalDb as JournalDatabase_Impl))
        listOf(nodeDb, hierarchyDb, filtersDb, journalDb).forEach { it.close() }
    }

    @Test
    fun nodeRowsGoWithTheirNodeButSurviveItsUpdate() = runBlocking {
        val dao = nodes().nodeDao()
        dao.upsertNode(node("a"))
        dao.upsertNode(node("b"))
        dao.insertCompletionDay(RoomCompletionDayEntity(20000L, "a"))
        // The same day inserted twice for "a" leaves a single row and does not throw.
        dao.insertCompletionDay(RoomCompletionDayEntity(20000L, "a"))
        dao.upsertRecurrenceInterval(RoomRecurrenceIntervalEntity("a", 20000L, null, 0b11))
        dao.upsertRecurrenceInterval(RoomRecurrenceIntervalEntity("b", 20000L, 20007L, 1))

        // Upserting "a" again keeps its completion day and its interval, so the upsert doesn't
        // remove rows that hang off the node.
        dao.upsertNode(node("a", "edited"))
        assertEquals("edited", dao.getNode("a")!!.text)
        assertEquals(listOf(RoomCompletionDayEntity(20000L, "a")), dao.getCompletionDays("a"))
        assertEquals(1, dao.getRecurrenceIntervals("a").size)

        // Deleting "a" also removes its day and its interval; "b"'s interval stays.
        dao.deleteNode("a")
        assertNull(dao.getNode("a"))
        assertEquals(emptyList<RoomCompletionDayEntity>(), dao.getCompletionDays())
        assertEquals(listOf("b"), dao.getRecurrenceIntervals().map { it.nodeId })
    }

    @Test
    fun materializationCursorsHoldOneSequencePerProjection() = runBlocking {
        val nodeDao = nodes().nodeDao()
        assertNull(nodeDao.getMaterializedSequence())
        nodeDao.setMaterializationCursor(NodeMaterializationCursor(sequence = 5))
        // The node projection keeps one cursor: the second set replaces 5 with 9.
        nodeDao.setMaterializationCursor(NodeMaterializationCursor(sequence = 9))
        assertEquals(9L, nodeDao.getMaterializedSequence())

        val hierarchyDao = hierarchy().hierarchyDao()
        hierarchyDao.setMaterializationCursor(HierarchyMaterializationCursor("today", 3))
        hierarchyDao.setMaterializationCursor(HierarchyMaterializationCursor("list", 4))
        // Hierarchy cursors are keyed by tree: setting "today" again replaces 3 with 7 and leaves
        // "list" at 4.
        hierarchyDao.setMaterializationCursor(HierarchyMaterializationCursor("today", 7))
        assertEquals(7L, hierarchyDao.getMaterializedSequence("today"))
        hierarchyDao.deleteMaterializationCursor("today")
        assertNull(hierarchyDao.getMaterializedSequence("today"))
        assertEquals(4L, hierarchyDao.getMaterializedSequence("list"))
    }

    @Test
    fun journalSequencesOnlyGrowAndCommandEntriesAreUnique() = runBlocking {
        val dao = journal().journalDao()
        // insert returns the new row's sequence. Index 1 goes in before index 0, yet loadBatch
        // returns the rows ordered by index.
        val first = dao.insert(journalRow("c1", 1))
        val second = dao.insert(journalRow("c1", 0))
        assertEquals(listOf(0, 1), dao.loadBatch("c1").map { it.indexInCommand })
        // A second (c1, 0) entry repeats a command's index, so the insert throws.
        assertThrows(Exception::class.java) { runBlocking { dao.insert(journalRow("c1", 0)) } }

        dao.delete(second)
        // With the newer row deleted, the maximum falls back to the older row's sequence, but the
        // next insert still gets a sequence above the deleted one, so sequences aren't reused.
        assertEquals(first, dao.getMaxSequence())
        assertTrue(dao.insert(journalRow("c2", 0)) > second)
    }
}

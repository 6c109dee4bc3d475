/*
 * Runs two storage routines from the app's start against the real Room databases and checks what
 * they leave behind. The first passes a seed list of filter rows to a DaoTransactionTask inside
 * DaoSupport.inTransaction, twice, and expects a row the user already holds to win over its seed.
 * The second resets one tree's hierarchy rows and cursor, then the whole node projection, and
 * checks that the other tree keeps its data.
 */
package app.plantree

import android.app.Application
import app.plantree.filters.FiltersInfoDatabase
import app.plantree.filters.FiltersInfoEntity
import app.plantree.hierarchy.HierarchyDatabase
import app.plantree.hierarchy.HierarchyMaterializationCursor
import app.plantree.hierarchy.RoomHierarchyEntity
import app.plantree.node.NodeDatabase
import app.plantree.node.NodeMaterializationCursor
import app.plantree.node.RoomNodeEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.DaoSupport
import unnamed.DaoTransactionTask
import unnamed.LocalDaoTask

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartupSeedTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabases() {
        // Closes the shared database instances after each test so that the next test's get opens
        // them afresh; the ?. skips any database that was never opened.
        listOf(FiltersInfoDatabase.instance, HierarchyDatabase.instance, NodeDatabase.instance).forEach { it?.close() }
    }

    @Test
    fun seedingAddsOnlyAbsentListsAndKeepsWhatTheUserSet() = runBlocking {
        val dao = FiltersInfoDatabase.get(context).filtersDao()
        // The user's row has the same key "main" and the same lexorank as the first seed, but a
        // different name and number.
        val renamed = FiltersInfoEntity("main", "Everything", 5, "0|a")
        dao.insert(renamed)
        val seeds = listOf(FiltersInfoEntity("main", "All", -16777216, "0|a"), FiltersInfoEntity("today", "Today", -16777216, "0|b"))
        // As the startup seeding runs it, on every start.
        repeat(2) {
            val stored = DaoSupport.inTransaction(dao.database) { DaoTransactionTask(7, dao, seeds).invoke() }
            // Sorting by lexorank puts "0|a" before "0|b": the kept user row comes first, then the
            // added "today" seed. The second run must return the same two rows, with no
            // duplicates.
            assertEquals(listOf(renamed, seeds[1]), (stored as List<*>).sortedBy { (it as FiltersInfoEntity).lexorank })
        }
    }

    @Test
    fun projectionResetsDropOneTreeOrTheMainProjection() = runBlocking {
        val hierarchyDao = HierarchyDatabase.get(context).hierarchyDao()
        for (tree in listOf("today", "list")) {
            hierarchyDao.insert(RoomHierarchyEntity("a", tree, null, 0, "0|h", 1L))
            hierarchyDao.setMaterializationCursor(HierarchyMaterializationCursor(tree, 4L))
        }
        // Only the "list" tree is reset, so "today" keeps its one row and its cursor at 4.
        DaoSupport.inTransaction(hierarchyDao.database) { DaoTransactionTask(8, hierarchyDao, "list").invoke() }
        assertEquals(listOf(1, 0), listOf("today", "list").map { hierarchyDao.getHierarchyItems(it).size })
        assertEquals(listOf(4L, null), listOf("today", "list").map { hierarchyDao.getMaterializedSequence(it) })

        val nodeDao = NodeDatabase.get(context).nodeDao()
        nodeDao.upsertNode(RoomNodeEntity("a", "Hello world", null, "0|h", null, 1L, 0, 0))
        nodeDao.setMaterializationCursor(NodeMaterializationCursor(sequence = 4L))
        // The node reset names no tree: it empties the node table and drops the single node
        // cursor.
        DaoSupport.inTransaction(nodeDao.database) { LocalDaoTask(0, nodeDao).invoke() }
        assertEquals(listOf(0, null), listOf(nodeDao.getCount(), nodeDao.getMaterializedSequence()))
    }
}

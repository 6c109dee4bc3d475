package app.plantree

import android.app.Application
import app.plantree.hierarchy.HierarchyDatabase
import app.plantree.history.JournalDatabase
import app.plantree.node.NodeDatabase
import kotlinx.coroutines.Dispatchers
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
import unnamed.ApplyResult
import unnamed.Checks
import unnamed.CommandContext
import unnamed.CommandJournal
import unnamed.CommandType
import unnamed.CompleteKey
import unnamed.ContentConverter
import unnamed.CreateAction
import unnamed.DeleteSubtreeOperation
import unnamed.HistoryUtils
import unnamed.JournalCommand
import unnamed.JournalStore
import unnamed.MainProjection
import unnamed.MainThreadPoster
import unnamed.MoveCommand
import unnamed.NamedValue
import unnamed.OccurrenceId
import unnamed.PayloadUpdateOperation
import unnamed.ProjectionFactory
import unnamed.RemoveOperation
import unnamed.ScheduleOperation
import unnamed.Session
import unnamed.SessionImpl
import unnamed.SessionOwner
import unnamed.SetCheckedCommand
import unnamed.SetPriorityCommand
import unnamed.SetTextCommand
import unnamed.SetValuesOperation
import unnamed.TreeConfig
import unnamed.TreeOperationException

/**
 * Commands planned over the trees in memory, appended to journal.db by ContentConverter, read back
 * as pending rows and applied to the nodes.db and hierarchy.db projections.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoragePipelineTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val trees: Map<String, Session> = listOf("main", "today").associateWith {
        SessionImpl(ArrayList<Any>(), TreeConfig(), object : SessionOwner {}, it, MainThreadPoster())
    }
    private val dao = JournalDatabase.get(app).journalDao()
    private val writer = ContentConverter(JournalStore(dao, Dispatchers.IO), MainThreadPoster(), Checks())
    private val journal = CommandJournal(dao, Dispatchers.IO)
    private val nodes = NodeDatabase.get(app).nodeDao()
    private val main = MainProjection(nodes, Dispatchers.IO)
    private val hierarchy = ProjectionFactory(HierarchyDatabase.get(app).hierarchyDao(), Dispatchers.IO)
    private val today = 20_000L
    private var time = 1_000L

    @After
    fun close() = listOf(JournalDatabase.get(app), NodeDatabase.get(app), HierarchyDatabase.get(app)).forEach { it.close() }

    @Suppress("UNCHECKED_CAST")
    private fun commit(command: NamedValue): List<JournalCommand> = runBlocking {
        writer.append(HistoryUtils.buildChanges(command, trees, CommandContext(++time, today)).events) as List<JournalCommand>
    }

    private fun pending() = runBlocking { journal.loadPending(256) }

    private fun project(rows: List<JournalCommand>) = runBlocking {
        rows.map { if (it.projectionId == "main") main.applyCommand(it) else hierarchy.create(it.projectionId).applyCommand(it) }
    }

    @Test
    fun appendedEventsShareTheirCommandAndTextEditsWait() {
        commit(CreateAction("main", "a", null))
        val text = commit(SetTextCommand("main", "a", "hi")).single()
        assertEquals(text.occurredAt + 4000, text.dueAt)
        // adding to today also creates the node in main and schedules it there, as one command
        val create = commit(CreateAction("today", "t", null))
        assertEquals(listOf("main" to CommandType.CREATE, "main" to CommandType.SET_SCHEDULED_DAY, "today" to CommandType.CREATE),
            create.map { it.projectionId to it.type })
        assertEquals(listOf(0, 1, 2), create.map { it.index })
        assertEquals(1, create.map { it.commandId }.distinct().size)
        // a later command that is not a text edit makes the pending text edits ready at its time
        val rows = pending()
        assertEquals(rows.map { it.sequence }.sorted(), rows.map { it.sequence })
        assertEquals(create.last().occurredAt, rows.single { it.type == CommandType.CHANGE_TEXT }.dueAt)
        assertEquals(emptyList<Any>(), runBlocking { writer.append(emptyList<Any>()) })
    }

    @Test
    fun everyCommandKindLandsInItsProjection() {
        commit(CreateAction("main", "a", null))
        commit(CreateAction("main", "b", null))
        commit(CreateAction("main", "c", "a"))
        commit(MoveCommand("main", "b", "a", "c"))
        commit(SetTextCommand("main", "a", "Alpha"))
        commit(SetPriorityCommand("main", "a", 2))
        commit(SetCheckedCommand("main", "a", 1))
        commit(ScheduleOperation(today, "main", "a"))
        commit(SetValuesOperation("main", "c", setOf(0, 2)))
        commit(CompleteKey("main", OccurrenceId("c", today)))
        commit(CompleteKey("main", OccurrenceId("c", today + 1)))
        commit(PayloadUpdateOperation("main", OccurrenceId("c", today + 1)))
        // c still repeats, so a's subtree may not be deleted, and nothing is journaled
        assertThrows(TreeOperationException::class.java) { commit(DeleteSubtreeOperation("main", "a")) }
        commit(RemoveOperation("main", "b"))
        val rows = pending()
        assertTrue(project(rows).all { it == ApplyResult.APPLIED })

        runBlocking {
            val a = nodes.getNode("a")!!
            assertEquals(listOf<Any?>("Alpha", null, 2, 1, today), listOf(a.text, a.parent, a.priority, a.childrenState, a.scheduledDay))
            assertEquals("a", nodes.getNode("c")!!.parent)
            assertNull(nodes.getNode("b"))
            assertEquals(listOf(today), nodes.getCompletionDays("c").map { it.epochDay })
            assertEquals(listOf(0b101), nodes.getRecurrenceIntervals("c").map { it.weekDaysMask })
            // a entered today when it was scheduled for the day
            assertEquals(listOf("a"), HierarchyDatabase.get(app).hierarchyDao().getHierarchyItems("today").map { it.nodeId })
            assertEquals(rows.last { it.projectionId == "main" }.sequence, nodes.getMaterializedSequence())
        }
        // a replay finds the rows applied; a move of an unknown node is refused
        assertTrue(project(rows).all { it == ApplyResult.ALREADY_APPLIED })
        project(commit(CreateAction("main", "g", null)))
        runBlocking { nodes.deleteNode("g") }
        assertEquals(listOf(ApplyResult.NODE_NOT_FOUND), project(commit(MoveCommand("main", "g", "a", null))))
    }
}

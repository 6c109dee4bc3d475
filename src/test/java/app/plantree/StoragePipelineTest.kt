/*
 * Drives commands through the storage session's worker, materializes the journal into the Room
 * projections, and checks both the projections and the trees reloaded after a restart. open builds
 * a StorageManager on fresh settings, initializes it and takes its session. The @After method
 * closes that session and then its databases, so each test must call open first. send enqueues a
 * command and waits for its result. trees reads the catalog through a probe command's report, and
 * materializeAfter moves the shadow clock before materializing, because journal rows apply only
 * once they are ready.
 */
package app.plantree

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import app.plantree.hierarchy.HierarchyDatabase
import app.plantree.node.NodeDatabase
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import unnamed.ActivityStoreOwner
import unnamed.AppSettings
import unnamed.CatalogSnapshot
import unnamed.CommandApplied
import unnamed.CommandFailed
import unnamed.CommandStatus
import unnamed.CommitReport
import unnamed.CompleteKey
import unnamed.CreateAction
import unnamed.DateConverter
import unnamed.DeleteSubtreeOperation
import unnamed.MoveCommand
import unnamed.NamedValue
import unnamed.OccurrenceId
import unnamed.PayloadUpdateOperation
import unnamed.RemoveOperation
import unnamed.ScheduleOperation
import unnamed.SetCheckedCommand
import unnamed.SetPriorityCommand
import unnamed.SetTextCommand
import unnamed.SetValuesOperation
import unnamed.StorageComponent
import unnamed.StorageManager
import unnamed.Timeline
import unnamed.UndoFocusSink
import unnamed.UndoManager
import unnamed.UndoStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoragePipelineTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val settings = AppSettings(CoroutineScope(SupervisorJob() + Dispatchers.Default))
    private lateinit var storage: StorageComponent
    private lateinit var manager: StorageManager
    /**
     * An epoch-day number, so today + 1 is the next day.
     */
    private val today = LocalDate.now().toEpochDay()

    private fun open() = runBlocking {
        manager = StorageManager(app, settings)
        manager.initialize()
        storage = manager.currentSession()
    }

    @After
    fun close() = runBlocking {
        manager.closeSession(storage)
        storage.closeDatabases()
    }

    /**
     * The optional report is completed by the worker; the awaited result is CommandApplied or
     * CommandFailed in the uses here.
     */
    private fun send(command: NamedValue, report: CompletableDeferred<CommitReport?>? = null): Any? =
        runBlocking { storage.engine.get().worker.enqueueCommand(command, report).result.await() }

    private fun apply(command: NamedValue) = assertTrue(send(command) is CommandApplied)

    /** The trees as a command finds them. */
    private fun trees(): Map<String, CatalogSnapshot> {
        val report = CompletableDeferred<CommitReport?>()
        // The probe is a real text edit of "a" in "main", so it joins the journal like any other
        // edit. The report's before field holds the trees as they stood just before it. A null
        // report fails at the !!.
        send(SetTextCommand("main", "a", "probe"), report)
        return runBlocking { report.await()!!.before }
    }

    /** Materializes the ready journal rows after [millis] on the clock. */
    private fun materializeAfter(millis: Long) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis))
        // Only journal rows whose ready time has passed on the advanced clock are written to the
        // projections.
        runBlocking { storage.materializer.materialize(true, false) }
    }

    private fun node(id: String) = runBlocking { NodeDatabase.get(app).nodeDao().getNode(id) }

    @Test
    fun commandsLandInTheProjectionsAndSurviveARestart() {
        open()
        apply(CreateAction("main", "a", null))
        apply(CreateAction("main", "b", null))
        apply(CreateAction("main", "c", "a"))
        apply(MoveCommand("main", "b", "a", "c"))
        apply(SetPriorityCommand("main", "a", 2))
        apply(SetCheckedCommand("main", "a", 1))
        apply(ScheduleOperation(today, "main", "a"))
        apply(SetValuesOperation("main", "c", setOf(0, 2)))
        apply(CompleteKey("main", OccurrenceId("c", today)))
        apply(CompleteKey("main", OccurrenceId("c", today + 1)))
        apply(PayloadUpdateOperation("main", OccurrenceId("c", today + 1)))
        apply(CreateAction("today", "t", null))
        // c is done on a day but still repeats, so a's subtree may not be deleted
        assertEquals(CommandStatus.SUBTREE_HAS_PROTECTED_DESCENDANTS, (send(DeleteSubtreeOperation("main", "a")) as CommandFailed).rejection)
        apply(RemoveOperation("main", "b"))
        // the clock stands still, so the session stamps each command 1 ms after the last
        materializeAfter(1000)

        val nodes = NodeDatabase.get(app).nodeDao()
        val a = node("a")!!
        // Here "a" is a root with priority 2, childrenState 1 and today as its scheduled day.
        assertEquals(listOf<Any?>(null, 2, 1, today), listOf(a.parent, a.priority, a.childrenState, a.scheduledDay))
        assertEquals("a", node("c")!!.parent)
        assertNull(node("b"))
        val inToday = runBlocking {
            // Of the two completions of "c", only today's remains after the payload update of
            // today + 1.
            assertEquals(listOf(today), nodes.getCompletionDays("c").map { it.epochDay })
            // Values 0 and 2 become bits 1 shl 0 and 1 shl 2, which gives 1 + 4 = 5, or 0b101.
            assertEquals(listOf(0b101), nodes.getRecurrenceIntervals("c").map { it.weekDaysMask })
            HierarchyDatabase.get(app).hierarchyDao().getHierarchyItems("today").map { it.nodeId }.toSet()
        }
        // today holds t, created in main too, and a, scheduled for today
        assertTrue(node("t") != null && inToday.containsAll(listOf("a", "t")))
        // The catalog's "today" tree lists the same nodes as the hierarchy projection.
        assertEquals(inToday, trees().getValue("today").lookupTable.keys.map { it.toString() }.toSet())

        close()
        // A new manager and session reload everything from the files written before the close.
        open()
        val main = trees().getValue("main")
        // "main" lists "a" and "t" at its root: "b" was removed and "c" sits under "a".
        assertEquals(listOf("a", "t"), main.items.map { it.id })
        val loaded = main.findEntry("a")!!
        assertEquals(listOf<Any?>(2, 1, DateConverter(today), listOf("c")), listOf(loaded.priority, loaded.checked, loaded.dueDate, loaded.children().map { it.id }))
        assertEquals(setOf(DateConverter(today)), main.findEntry("c")!!.schedule.completedDates)
        assertEquals(inToday, trees().getValue("today").lookupTable.keys.map { it.toString() }.toSet())
    }

    @Test
    fun dayRolloverCarriesUnfinishedItemsToTheNewDay() {
        open()
        apply(CreateAction("today", "x", null))
        ShadowSystemClock.advanceBy(Duration.ofDays(1))
        // After the clock passes midnight, sync must apply the rollover.
        assertTrue(runBlocking { storage.engine.get().worker.sync() } is CommandApplied)
        materializeAfter(1000)
        // "x" is now scheduled for the new day and stays the only item in "today".
        assertEquals(today + 1, node("x")!!.scheduledDay)
        assertEquals(listOf("x"), runBlocking { HierarchyDatabase.get(app).hierarchyDao().getHierarchyItems("today").map { it.nodeId } })
    }

    @Test
    fun textEditsWaitOutTheirReadyTimeAndOnlyTheLastApplies() {
        open()
        apply(CreateAction("main", "a", null))
        apply(SetTextCommand("main", "a", "one"))
        apply(SetTextCommand("main", "a", "two"))
        materializeAfter(3000)
        // At 3000 ms neither edit is ready, so the text is still the empty text of the created
        // node. After another 1100 ms, 4100 ms in all, only "two" lands and "one" never shows.
        assertEquals("", node("a")!!.text)
        materializeAfter(1100)
        assertEquals("two", node("a")!!.text)
    }

    @Test
    fun undoRevertsACommitThroughTheWorker() {
        open()
        apply(CreateAction("main", "a", null))
        val worker = storage.engine.get().worker
        val timeline = Timeline("main")
        // The focus callbacks are no-ops; the test checks only the data.
        val sink = object : UndoFocusSink {
            override fun reset() {}
            override fun selectNode(request: unnamed.SelectNode) {}
            override fun expandNode(request: unnamed.ExpandNode) {}
        }
        val scope = ActivityStoreOwner(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        val undo = UndoManager(UndoStore(worker, MutableStateFlow(CatalogSnapshot.EMPTY)), timeline, sink, scope, unnamed.MainThreadPoster())
        // the editor puts each commit of the worker on the timeline
        timeline.record(worker.enqueueCommand(SetPriorityCommand("main", "a", 2), CompletableDeferred()))
        // Gives up after 500 rounds of idling the main looper and sleeping 5 ms.
        fun idleUntil(done: () -> Boolean) {
            repeat(500) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
            error("timed out")
        }
        // Waits until the undo manager has taken in the recorded commit.
        idleUntil { undo.canUndoView.value }
        val run = scope.launch { undo.undo() }
        idleUntil { run.isCompleted }
        materializeAfter(1000)
        // The undo brings the priority of "a" back from 2 to 0.
        assertEquals(0, node("a")!!.priority)
    }
}

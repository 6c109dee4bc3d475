/*
 * A real SessionImpl holds the tree, and a fake engine answers the batches that UndoManager sends.
 * Each batch is recorded, then held back, refused with a CommandStatus, or applied operation by
 * operation to the session. Edits go through commit, which changes the tree directly and then
 * records a commit handle on the Timeline. That handle carries an acknowledgement and a report
 * with the before and after snapshots. After every step the main looper is run dry, so
 * UndoManager's queued work is done before the asserts.
 */
package app.plantree

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.*

/** Undo: UndoManager records each commit of the main tree's timeline and reverts it as one batch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UndoTest {
    private val ctx = CommandContext(1000L, 20L)
    private val session = SessionImpl(ArrayList<Any>(), TreeConfig(), object : SessionOwner {}, "main", MainThreadPoster())
    private val timeline = Timeline("main")
    private val focus = mutableListOf<Any>()
    // While set, every batch is answered with CommandFailed of this status and never applied.
    private var reject: CommandStatus? = null
    // Every batch the engine received, including refused and held ones.
    private val batches = mutableListOf<BatchOperation>()
    // While set, the engine hands back this deferred and returns before applying the batch. The
    // tree therefore never changes for that batch, even once the deferred completes.
    private var held: CompletableDeferred<Any?>? = null

    // Stands in for the storage session: a batch runs on the tree in order, is refused, or waits on held.
    private val engine = EngineFactory { command ->
        batches.add(command as BatchOperation)
        held?.let { return@EngineFactory it }
        val ack = reject?.let { CommandFailed(it) }
            ?: run { command.operations.forEach { session.execute(it, ctx) }; CommandApplied(0L, 0L) }
        CompletableDeferred<Any?>(ack)
    }
    private val store = UndoStore(engine, session.stateFlow as StateFlow<CatalogSnapshot>)
    private val sink = object : UndoFocusSink {
        override fun reset() { focus.add("root") }
        override fun selectNode(request: SelectNode) { focus.add(request) }
        override fun expandNode(request: ExpandNode) { focus.add(request) }
    }
    private val scope = ActivityStoreOwner(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
    private val undo = UndoManager(store, timeline, sink, scope, MainThreadPoster())
    // Gives each recorded commit a rising number, starting from 1.
    private var seq = 0L

    // Runs every task queued on the main looper before the test goes on.
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Applies the command as the storage session does and puts its commit on the timeline. */
    private fun commit(command: NamedValue, result: Any? = null) {
        // The snapshot is taken before execute, so the report holds both the state undo must
        // return to and the state it starts from.
        val before = session.value
        val events = session.execute(command, ctx)
        val report = CommitReport(command, mapOf("main" to before), mapOf("main" to session.value), events)
        // Without a given result, the commit is acknowledged as applied with the next number.
        timeline.record(CommitHandle(CompletableDeferred(result ?: CommandApplied(0L, ++seq)), CompletableDeferred(report)))
        idle()
    }

    // undo suspends, so it is launched in the activity's scope and the looper is drained for it to
    // run.
    private fun runUndo() { scope.launch { undo.undo() }; idle() }

    /** Everything undo must restore, rank aside. */
    private fun tree(): List<String> = buildList {
        fun walk(nodes: List<TreeNode>) {
            for (n in nodes) {
                // For example, a node that was only created reads "a<null  0 0 " followed by
                // Schedule.EMPTY; its empty text leaves two spaces.
                add("${n.id}<${n.parentId} ${n.text} ${n.priority} ${n.checked} ${n.schedule}")
                walk(n.children())
            }
        }
        walk(session.value.items)
    }

    @Test
    fun undoRevertsOneCommitOfEachKind() {
        // These steps run on the session directly, not through commit, so they never reach the
        // timeline and cannot be undone. They give b a date, a completed day and a repeat, and
        // give c text and a priority.
        listOf(CreateAction("main", "a", null), CreateAction("main", "b", null), CreateAction("main", "c", "a"))
            .forEach { session.execute(it, ctx) }
        session.execute(ScheduleOperation(20L, "main", "b"), ctx)
        session.execute(CompleteKey("main", OccurrenceId("b", 19L)), ctx)
        session.execute(SetValuesOperation("main", "b", setOf(1)), ctx)
        session.execute(SetTextCommand("main", "c", "child"), ctx)
        session.execute(SetPriorityCommand("main", "c", 2), ctx)
        val commands = listOf(
            CreateAction("main", "d", "a"), CreateAction("main", "e", null), RemoveOperation("main", "a"),
            MoveCommand("main", "b", "a", "c"), SetTextCommand("main", "b", "new"), SetPriorityCommand("main", "b", 3),
            SetCheckedCommand("main", "a", 1), ScheduleOperation(25L, "main", "b"), UnscheduleOperation("main", "b"),
            TimedValuesOperation("main", "b", 22L, setOf(2, 4)), CompleteKey("main", OccurrenceId("b", 20L)),
            PayloadUpdateOperation("main", OccurrenceId("b", 19L)),
        )
        // Each command is committed and undone alone, so the history never holds more than one
        // entry.
        for (command in commands) {
            val before = tree()
            commit(command)
            assertTrue(undo.canUndoView.value)
            runUndo()
            assertEquals(command.toString(), before, tree())
            assertFalse(undo.canUndoView.value)
        }
        // Focus goes to the new node's parent, the root, the deleted node, and stays put otherwise.
        assertEquals(listOf(ExpandNode(0L, "a"), "root", SelectNode("a")), focus)
    }

    @Test
    fun undoesNewestFirstAndNothingOnEmptyHistory() {
        // With empty history no batch is sent.
        runUndo()
        assertTrue(batches.isEmpty())
        commit(CreateAction("main", "a", null))
        commit(SetTextCommand("main", "a", "x"))
        runUndo()
        assertEquals(listOf("a<null  0 0 ${Schedule.EMPTY}"), tree())
        runUndo()
        assertEquals(emptyList<String>(), tree())
        runUndo()
        // The third undo found nothing, so only two batches went out.
        assertEquals(2, batches.size)
    }

    @Test
    fun rejectedUndoKeepsTheEntryAndReportsEachRejection() {
        commit(CreateAction("main", "a", null))
        reject = CommandStatus.INVALID_PAYLOAD
        runUndo()
        // Each rejection gets a new id, 1 then 2, so the same status twice still shows as a new
        // rejection.
        assertEquals(UndoRejection(1L, CommandStatus.INVALID_PAYLOAD), undo.pendingRejection.value)
        assertTrue(undo.canUndoView.value)
        runUndo()
        assertEquals(2L, undo.pendingRejection.value!!.id)
        // A new edit clears the rejection, and the kept entry still undoes once accepted.
        commit(SetTextCommand("main", "a", "x"))
        assertNull(undo.pendingRejection.value)
        reject = null
        // The first undo removes the text edit and the second the create.
        runUndo(); runUndo()
        assertEquals(emptyList<String>(), tree())
    }

    @Test
    fun anEditWhileAnUndoWaitsEndsThatUndoAndTheNextOneRuns() {
        commit(CreateAction("main", "a", null))
        val ack = CompletableDeferred<Any?>()
        held = ack
        runUndo()
        // The new commit lands while the undo of a waits on ack.
        commit(CreateAction("main", "b", null))
        held = null
        ack.complete(CommandApplied(0L, 0L))
        idle()
        // b's commit is still there to undo.
        assertTrue(undo.canUndoView.value)
        runUndo()
        assertEquals(listOf("a<null  0 0 ${Schedule.EMPTY}"), tree())
    }

    @Test
    fun recordsOnlyAppliedCommitsOfItsTreeStillAtTheTimelineHead() {
        // A commit that failed is not recorded, though commit still created a on the session.
        commit(CreateAction("main", "a", null), CommandFailed(CommandStatus.QUEUE_FULL))
        session.execute(CreateAction("main", "b", null), ctx)
        val report = CommitReport(CreateAction("today", "b", null), emptyMap(), mapOf("today" to session.value), emptyList())
        // The report is for "today", not this manager's tree, so it is not recorded either.
        timeline.record(CommitHandle(CompletableDeferred(CommandApplied(0L, 1L)), CompletableDeferred(report)))
        idle()
        assertFalse(undo.canUndoView.value)
        // Two commits queued before the first is recorded: the timeline has moved past the first.
        val diff = CompletableDeferred<CommitReport?>()
        timeline.record(CommitHandle(CompletableDeferred(CommandApplied(0L, 2L)), diff))
        // This commit's report completes first, so the earlier handle, completed after it, is no
        // longer at the head.
        commit(SetTextCommand("main", "b", "x"))
        diff.complete(CommitReport(CreateAction("main", "c", null), emptyMap(), emptyMap(), emptyList()))
        idle()
        // Only the text edit is on record: the first undo clears it, and the second finds nothing
        // and sends no batch.
        runUndo(); runUndo()
        assertEquals(listOf("a<null  0 0 ${Schedule.EMPTY}", "b<null  0 0 ${Schedule.EMPTY}"), tree())
        assertEquals(1, batches.size)
    }
}

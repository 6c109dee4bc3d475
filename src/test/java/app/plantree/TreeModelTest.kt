/*
 * Each test runs on a fresh instance, because JUnit builds one per test, so the tree starts empty
 * every time. The first half drives one SessionImpl on "main" directly: run hands it a command
 * with the fixed context and returns the events it emits, and the helpers read nodes back from its
 * published snapshot. Failures are checked by exception type and error code. The second half
 * builds one session per tree name and sends commands through HistoryUtils.buildChanges, then
 * checks which trees got events and what each tree's copy of a node holds.
 */
package app.plantree

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.*

/**
 * The in-memory plan tree: commands applied by SessionImpl to its NodeTree, and the tree's rules;
 * the planner (HistoryUtils) that spreads a command over main, today and the other trees.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TreeModelTest {
    // The first value comes back as the time in ChangeTextEvent. The second acts as today's day:
    // adding to "today" gives due date 20, and a new repeat from today starts at 20.
    private val ctx = CommandContext(1000L, 20L)
    // The session serves only "main": a command naming "today" is refused with
    // IllegalArgumentException, since spreading over trees is the planner's job.
    private val session = SessionImpl(ArrayList<Any>(), TreeConfig(), object : SessionOwner {}, "main", MainThreadPoster())

    // An empty result means the command changed nothing.
    private fun run(command: NamedValue): List<*> = session.execute(command, ctx)
    private fun create(id: String, parent: String? = null) = run(CreateAction("main", id, parent))
    // Casts each item to TreeNode, so a list of anything else fails with ClassCastException.
    private fun ids(nodes: List<*>) = nodes.map { (it as TreeNode).id }
    // Reads from session.value, the snapshot the session publishes, not from its cache.
    private fun entry(id: String) = session.value.findEntry(id)
    private fun schedule(id: String) = entry(id).schedule

    @Test
    fun createPlacesNodesAndPublishesSnapshots() {
        // On an empty tree a new root has neither a parent nor a previous sibling.
        val first = create("a").single() as ItemCreatedEvent
        assertEquals(listOf("a", null, null), listOf(first.nodeId, first.parentId, first.previousId))
        // a root goes last, a child first
        assertEquals("a", (create("b").single() as ItemCreatedEvent).previousId)
        create("c", "a")
        // d is made under a after c, so d becomes a's first child with no previous sibling, and
        // a's children read d, c.
        val d = create("d", "a").single() as ItemCreatedEvent
        assertEquals(listOf("a", null), listOf(d.parentId, d.previousId))
        assertEquals(listOf("a", "b"), ids(session.value.items))
        assertEquals(listOf("d", "c"), ids(entry("a").children))
        // Creates are structural, so four of them raise both counters to 4.
        assertEquals(listOf(4L, 4L), listOf(session.version, session.changeCount))
        // A duplicate id is refused as a tree error.
        assertThrows(TreeOperationException::class.java) { create("a") }
    }

    @Test
    fun textPriorityAndChildrenStateChangeContentOnly() {
        create("a")
        // The event carries the context's time, 1000.
        assertEquals(ChangeTextEvent(1000L, "a", "hi"), run(SetTextCommand("main", "a", "hi")).single())
        assertEquals(2, (run(SetPriorityCommand("main", "a", 2)).single() as PriorityChangedEvent).priority)
        assertEquals(1, (run(SetCheckedCommand("main", "a", 1)).single() as CheckedChangedEvent).checked)
        val a = entry("a")
        assertEquals(listOf("hi", 2, 1), listOf(a.text, a.priority, a.checked))
        // content edits raise the version but not the structure count
        assertEquals(listOf(4L, 1L), listOf(session.version, session.changeCount))
        // Priority 2 and checked 1 pass, while priority 4 and checked 2 fail. They are refused as
        // CommandException with INVALID_PAYLOAD, not as the TreeOperationException of structural
        // errors.
        for (bad in listOf(SetPriorityCommand("main", "a", 4), SetCheckedCommand("main", "a", 2))) {
            assertEquals(ErrorCode.INVALID_PAYLOAD, assertThrows(CommandException::class.java) { run(bad) }.code)
        }
    }

    @Test
    fun moveIndentsAndOutdents() {
        create("a"); create("b"); create("c", "a")
        // The arguments are tree, node, new parent and the sibling to follow: b goes under a after
        // c, so a's children become c, b.
        val indent = run(MoveCommand("main", "b", "a", "c")).single() as ItemMovedEvent
        assertEquals(listOf("b", "a", "c"), listOf(indent.nodeId, indent.parentId, indent.previousId))
        assertEquals(listOf("c", "b"), ids(entry("a").children))
        // A null parent with "a" to follow puts b back among the roots, right after a.
        run(MoveCommand("main", "b", null, "a"))
        assertEquals(listOf("a", "b"), ids(session.value.items))
    }

    @Test
    fun deleteRemovesTheSubtreeDeepestLast() {
        create("a"); create("b", "a"); create("c", "b"); create("d")
        // One ItemDeletedEvent per node of the subtree, deepest first: c, b, a. The sibling d is
        // untouched.
        val deleted = run(RemoveOperation("main", "a")).map { (it as ItemDeletedEvent).nodeId }
        assertEquals(listOf("c", "b", "a"), deleted)
        assertTrue(!session.contains("b") && session.contains("d"))
        // The second removal finds no node a.
        assertEquals(TreeError.NODE_NOT_FOUND, assertThrows(TreeOperationException::class.java) { run(RemoveOperation("main", "a")) }.error)
    }

    @Test
    fun failedCommandRollsBackTreeAndCounters() {
        create("a"); create("b", "a")
        val before = session.value
        // Putting a under its own child b would close a loop, so the move is refused.
        val error = assertThrows(TreeOperationException::class.java) { run(MoveCommand("main", "a", "b", null)) }
        assertEquals(TreeError.CYCLE, error.error)
        // Both counters stay at 2, the count from the two creates.
        assertEquals(listOf(2L, 2L), listOf(session.version, session.changeCount))
        // The working cache still has b under a, so the refused move left nothing behind.
        assertEquals(listOf("b"), ids(session.cache.getNode("a").children))
        // The very same snapshot object stays published.
        assertTrue(session.value === before)
        assertThrows(IllegalArgumentException::class.java) { session.execute(CreateAction("today", "x", null), ctx) }
    }

    @Test
    fun scheduleAndClearAreNoOpsWhenUnchanged() {
        create("a")
        // A ScheduleOperation takes the date, then the tree and node. Setting date 30 emits the
        // new date.
        assertEquals(30L, (run(ScheduleOperation(30L, "main", "a")).single() as DueDateSetEvent).date)
        // Setting the same date again emits nothing.
        assertTrue(run(ScheduleOperation(30L, "main", "a")).isEmpty())
        assertEquals(DateConverter(30L), schedule("a").dueDate)
        // The first clear emits an event and the second finds no date, so it emits nothing.
        assertTrue(run(UnscheduleOperation("main", "a")).single() is DueDateClearedEvent)
        assertTrue(run(UnscheduleOperation("main", "a")).isEmpty())
        assertEquals(null, schedule("a").dueDate)
    }

    @Test
    fun completeAndUncompleteAnOccurrenceDay() {
        create("a")
        // An occurrence is a node and a day, here day 5.
        val day = OccurrenceId("a", 5L)
        assertTrue(run(CompleteKey("main", day)).single() is OccurrenceCompletedEvent)
        assertTrue(run(CompleteKey("main", day)).isEmpty())
        assertEquals(setOf(DateConverter(5L)), schedule("a").completedDates)
        // PayloadUpdateOperation takes the same occurrence back out of the completed set, and
        // again emits nothing the second time.
        assertTrue(run(PayloadUpdateOperation("main", day)).single() is OccurrenceUncompletedEvent)
        assertTrue(run(PayloadUpdateOperation("main", day)).isEmpty())
        assertTrue(schedule("a").completedDates.isEmpty())
    }

    @Test
    fun repeatKeepsIntervalsPerStartDay() {
        create("a")
        // The repeat starts on day 10 with days 3 and 1; the event lists them sorted, as 1, 3.
        val event = run(TimedValuesOperation("main", "a", 10L, setOf(3, 1))).single() as RepeatChangedEvent
        assertEquals(listOf(1, 3), event.weekdays.toList())
        // the same days again from today continue the running interval
        assertTrue(run(SetValuesOperation("main", "a", setOf(1, 3))).isEmpty())
        // New days from today, day 20, close the running interval at 20 and open one from 20 with
        // no end.
        run(SetValuesOperation("main", "a", setOf(5)))
        assertEquals(
            listOf(RecurrenceInterval(10L, 20L, setOf(1, 3)), RecurrenceInterval(20L, null, setOf(5))),
            schedule("a").entries,
        )
        // An empty day set from 15 cuts the history back: the interval from 10 now ends at 15 and
        // the one from 20 is gone.
        run(TimedValuesOperation("main", "a", 15L, emptySet<Int>()))
        assertEquals(listOf(RecurrenceInterval(10L, 15L, setOf(1, 3))), schedule("a").entries)
        // Day 7 is refused.
        assertThrows(CommandException::class.java) { run(SetValuesOperation("main", "a", setOf(7))) }
    }

    @Test
    fun siblingsStayOrderedByRank() {
        create("a"); create("z")
        // forty nodes, each put right after "a", so every rank falls between two close neighbours
        for (i in 1..40) {
            create("n$i")
            run(MoveCommand("main", "n$i", null, "a"))
        }
        val roots = session.value.items.map { it as TreeNode }
        // Each new node goes right after a, pushing the earlier ones down, so the order is a, n40
        // down to n1, then z.
        assertEquals(listOf("a") + (40 downTo 1).map { "n$it" } + "z", ids(roots))
        val ranks = roots.map { it.rank }
        // Ranks must rise along the sibling order with no two equal, even after forty inserts into
        // the same gap.
        assertEquals(ranks.sorted(), ranks)
        assertEquals(ranks.size, ranks.toSet().size)
        // rebuilt from the snapshot, the tree orders its nodes by rank again
        session.replaceSnapshot(session.value)
        assertEquals(ids(roots), ids(session.value.items))
    }

    @Test
    fun treeRejectsInconsistentNodes() {
        // TaskNode takes an id, a parent id and a rank string.
        fun tree(vararg nodes: TaskNode) = NodeTree(nodes.toList(), o54(22), TreeConfig(), MainThreadPoster())
        // Two nodes with one id are refused.
        assertThrows(IllegalArgumentException::class.java) { tree(TaskNode("a", null, "0|1:"), TaskNode("a", null, "0|2:")) }
        // a and b name each other as parent, a loop, which fails with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { tree(TaskNode("a", "b", "0|1:"), TaskNode("b", "a", "0|1:")) }
        // Two roots with one rank fail with IllegalStateException, while two children of one
        // parent with one rank fail with IllegalArgumentException.
        assertThrows(IllegalStateException::class.java) { tree(TaskNode("a", null, "0|1:"), TaskNode("b", null, "0|1:")) }
        assertThrows(IllegalArgumentException::class.java) {
            tree(TaskNode("p", null, "0|1:"), TaskNode("a", "p", "0|1:"), TaskNode("b", "p", "0|1:"))
        }
        assertEquals(TreeError.AFTER_NODE_HAS_DIFFERENT_PARENT, assertThrows(TreeOperationException::class.java) {
            // Root b cannot be placed after a, because a's parent is p.
            tree(TaskNode("p", null, "0|1:"), TaskNode("a", "p", "0|1:"), TaskNode("b", null, "0|2:")).moveNode("b", null, "a")
        }.error)
    }

    private fun trees(vararg names: String) =
        names.associateWith { SessionImpl(ArrayList<Any>(), TreeConfig(), object : SessionOwner {}, it, MainThreadPoster()) }
    private fun plan(trees: Map<String, Session>, command: NamedValue, at: CommandContext = ctx) =
        HistoryUtils.buildChanges(command, trees, at)
    // getValue throws for a tree name that was not built.
    private fun Map<String, SessionImpl>.node(tree: String, id: String) = getValue(tree).value.findEntry(id)

    @Test
    fun addingToTodayCreatesInMainAndSchedulesToday() {
        val t = trees("main", "today")
        // Adding to "today" gives three events: a create and a schedule in main, with due date 20,
        // today's day, and then the create in today.
        val result = plan(t, CreateAction("today", "x", null))
        assertEquals(listOf("main", "main", "today"), result.events.map { it.treeId })
        assertEquals(DateConverter(20L), t.node("main", "x").schedule.dueDate)
        assertTrue(t.getValue("today").contains("x"))
        // The affected list names each touched tree once, main first.
        assertEquals(listOf("main", "today"), result.affected.map { it.name })
    }

    @Test
    fun otherTreesTakeStructureWhileContentGoesToMain() {
        val t = trees("main", "work")
        plan(t, CreateAction("work", "a", null)); plan(t, CreateAction("work", "b", null))
        // A move made in work emits only for work, and main's a gets no children.
        assertEquals(listOf("work"), plan(t, MoveCommand("work", "b", "a", null)).events.map { it.treeId })
        assertEquals(listOf("b"), ids(t.node("work", "a").children))
        assertTrue(t.node("main", "a").children.isEmpty())
        // A text edit made through work goes to main alone, and work's copy keeps its empty text.
        assertEquals(listOf("main"), plan(t, SetTextCommand("work", "b", "hi")).events.map { it.treeId })
        assertEquals(listOf("hi", ""), listOf(t.node("main", "b").text, t.node("work", "b").text))
    }

    @Test
    fun removingFromMainRemovesEverywhere() {
        val t = trees("main", "today", "work")
        plan(t, CreateAction("main", "a", null)); plan(t, CreateAction("main", "b", "a")); plan(t, CreateAction("main", "c", null))
        plan(t, CreateAction("work", "a", null)); plan(t, CreateAction("work", "c", "a")); plan(t, CreateAction("today", "b", null))
        // Removing a from main also removes its child b, from every tree that holds a or b.
        val result = plan(t, RemoveOperation("main", "a"))
        assertTrue(t.values.none { it.contains("a") || it.contains("b") })
        // c is under a only in work: it stays there, moved to the top
        assertEquals(listOf("c"), ids(t.getValue("work").value.items))
        // The tree ids are sorted, so only the count per tree is checked: two in main, one in
        // today, two in work.
        assertEquals(listOf("main", "main", "today", "work", "work"), result.events.map { it.treeId }.sorted())
    }

    @Test
    fun deleteRefusedWhileADescendantIsUnfinishedOrRepeating() {
        val t = trees("main")
        plan(t, CreateAction("main", "a", null)); plan(t, CreateAction("main", "b", "a"))
        val delete = DeleteSubtreeOperation("main", "a")
        // Each refusal leaves the tree whole. The refusal here comes from b, which is neither
        // finished nor done repeating.
        fun refused() = assertEquals(TreeError.SUBTREE_HAS_PROTECTED_DESCENDANTS,
            assertThrows(TreeOperationException::class.java) { plan(t, delete) }.error)
        refused()
        // a try-removal also checks the node itself, and gives up without an error
        assertTrue(plan(t, TryRemoveOperation("main", "b")).events.isEmpty())
        // Completing b on day 19 is not enough: the repeat that follows brings the refusal back.
        plan(t, CompleteKey("main", OccurrenceId("b", 19L)))
        plan(t, TimedValuesOperation("main", "b", 10L, setOf(1)))
        refused()
        // Empty days from 15 end the repeat that began on 10, after which the delete goes through,
        // deepest first.
        plan(t, TimedValuesOperation("main", "b", 15L, emptySet<Int>()))
        assertEquals(listOf("b", "a"), plan(t, delete).events.map { it.event.nodeId })
        assertTrue(t.getValue("main").value.items.isEmpty())
    }

    @Test
    fun repeatingAndCompletingKeepTodayInLineWithMain() {
        val t = trees("main", "today")
        plan(t, CreateAction("main", "a", null))
        // day 20 is a Wednesday, week day 2
        plan(t, SetValuesOperation("main", "a", setOf(2)))
        // A repeat on today's week day puts a into today.
        assertTrue(t.getValue("today").contains("a"))
        // Completing today's occurrence, day 20, takes a out of today again.
        plan(t, CompleteKey("main", OccurrenceId("a", 20L)))
        assertTrue(!t.getValue("today").contains("a"))
    }

    @Test
    fun dayChangeCarriesUnfinishedItemsOverAndDropsRepeatingOnes() {
        val t = trees("main", "today")
        // One day earlier: time 500, day 19.
        val yesterday = CommandContext(500L, 19L)
        // Both are created through today on day 19, so main gives each a due date of 19.
        plan(t, CreateAction("today", "a", null), yesterday); plan(t, CreateAction("today", "r", null), yesterday)
        // r repeats from day 19.
        plan(t, TimedValuesOperation("main", "r", 19L, setOf(1)), yesterday)
        // On moving to day 20, a's due date follows to 20 and it stays in today, while the
        // repeating r leaves today.
        plan(t, DayChangeOperation(20L))
        assertEquals(DateConverter(20L), t.node("main", "a").schedule.dueDate)
        assertEquals(listOf("a"), ids(t.getValue("today").value.items))
    }
}

/*
 * Drives MainActivity under Robolectric through its own views and checks the results both on
 * screen and in the databases it writes. Each test starts from the first-run tree, which the
 * assertions expect as five lines: 2 under 1, 4 under 3, and 5 alone. Storage works on its own
 * threads while the main looper is paused, so idle advances the looper in 100 ms steps with real
 * sleeps between them. eventually repeats an assertion until it holds or 15 s have passed.
 * Database reads go through the DAOs with runBlocking; screen reads walk the tree list for its
 * title fields.
 */
package app.plantree

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.plantree.editor.HandleBackEditText
import app.plantree.filters.FiltersInfoDatabase
import app.plantree.hierarchy.HierarchyDatabase
import app.plantree.node.NodeDatabase
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import unnamed.NodeViewHolder

/** The tree editor's and the calendar list's jobs, each from MainActivity's own views on the seeded first-run tree. */
@RunWith(RobolectricTestRunner::class)
class EditorJobsTest {
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter on the controller; it still returns the activity after close has destroyed it, and
     * close reads the application through it.
     */
    private val activity get() = controller.get()

    @Before
    fun open() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // 60 steps of 100 ms with 20 ms real sleeps, about 1.2 s of real time, before any test
        // reads the seeded tree.
        idle(6000)
    }

    @After
    fun close() {
        // The activity is destroyed first; then the current session and its databases are closed,
        // and FiltersInfoDatabase separately.
        controller.pause().stop().destroy()
        val storage = (activity.application as App).storageManager
        runBlocking {
            val session = storage.currentSession()
            storage.closeSession(session)
            session.closeDatabases()
        }
        FiltersInfoDatabase.get(activity).close()
    }

    /** Runs the main looper for [ms] of its time; the storage's own threads get real time beside it. */
    private fun idle(ms: Long, realMs: Long = 20) = repeat((ms / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(realMs)
    }

    private fun settle() = idle(1500)

    /** Runs [check] until it passes, running the looper with real time beside it, for at most 15 s. */
    private fun eventually(check: () -> Unit) {
        // Only AssertionError is retried; any other exception, such as line not finding its text,
        // ends the test at once. After 15 s the last failure is rethrown, and each retry adds
        // idle(200, 50), two steps and about 100 ms of real time.
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            try {
                return check()
            } catch (e: AssertionError) {
                if (System.currentTimeMillis() > end) throw e
            }
            idle(200, realMs = 50)
        }
    }

    /** nodes.db as "text < parent text", in the tree's order of rows. */
    private fun rows(): Map<String, String?> {
        val nodes = runBlocking { NodeDatabase.get(activity).nodeDao().getNodes() }.associateBy { it.nodeId }
        // Each node's text maps to its parent's text, null for a top-level node; a missing text
        // also reads as null, so tests expecting null pair it with the size or containsKey.
        // Repeated texts collapse into one key.
        return nodes.values.associate { it.text to nodes[it.parent]?.text }
    }

    /**
     * Walks the views depth first and keeps every HandleBackEditText, so lines come in the list's
     * child order and only rows the RecyclerView has attached appear.
     */
    private fun titles(view: View = activity.findViewById(R.id.tree)): List<HandleBackEditText> = when (view) {
        is HandleBackEditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { titles(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun title() = activity.findViewById<android.widget.TextView>(R.id.toolbar_title).text.toString()

    private fun shown() = titles().map { it.text.toString() }

    /**
     * Throws NoSuchElementException when no shown line has this text; the title's tag is cast to
     * its NodeViewHolder.
     */
    private fun line(text: String) = titles().first { it.text.toString() == text }.tag as NodeViewHolder

    private fun focus(text: String) {
        // After requestFocus, settle gives 15 steps, 1.5 s of looper time and about 300 ms of real
        // time, for the editor to react.
        line(text).title.requestFocus()
        settle()
    }

    private fun tap(id: Int) = tapOnScreen(activity.findViewById(id))

    private fun ids() = runBlocking { NodeDatabase.get(activity).nodeDao().getNodes() }.associate { it.text to it.nodeId }

    private fun todayTree() = runBlocking { HierarchyDatabase.get(activity).hierarchyDao().getHierarchyItems("today") }.map { it.nodeId }

    /** Puts the line [text] into the only list the lists panel offers, Today. */
    private fun putIntoToday(text: String) {
        focus(text)
        // Each call toggles: a line already in Today is taken out again, as the lists-panel test
        // shows.
        tap(R.id.filter_button)
        settle()
        // Child 0 of the grid is Today, the only list offered.
        activity.findViewById<RecyclerView>(R.id.filters_grid).getChildAt(0).performClick()
        settle()
    }

    /**
     * The down time is 0 and the event time is the current uptime; x and y are in the receiving
     * view's own coordinates, and the event is recycled once dispatched.
     */
    private fun touch(list: View, action: Int, x: Float, y: Float) =
        MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0).also { list.dispatchTouchEvent(it) }.recycle()

    @Test
    fun typedTextReachesItsNodeAfterTheReadyTime() {
        focus("Hello world 1")
        line("Hello world 1").title.setText("Buy milk")
        // The text command waits out its ready time (4 s) on the storage's own threads.
        idle(6000, realMs = 100)
        eventually {
            assertEquals("Buy milk", rows()["Hello world 2"])
            assertEquals(listOf("Buy milk", "Hello world 2", "Hello world 3", "Hello world 4", "Hello world 5"), shown())
        }
    }

    @Test
    fun typedKeysStayWithTheirLineWhenTheFocusMoves() {
        focus("Hello world 1")
        val title = line("Hello world 1").title
        title.setSelection(title.length())
        title.onCreateInputConnection(EditorInfo()).commitText(" xyz", 1)
        idle(300)
        focus("Hello world 3")
        titles().first().requestFocus()
        idle(300)
        tap(R.id.addButton)
        idle(6000, realMs = 100)
        eventually {
            val rows = rows()
            assertEquals(null, rows["Hello world 1 xyz"])
            assertEquals(null, rows["Hello world 3"])
            // Six rows together with these nulls mean both lines are at top level and no row was
            // lost.
            assertEquals(6, rows.size)
            // The new line follows the focused one on its level, after its child.
            assertEquals(listOf("Hello world 1 xyz", "Hello world 2", "", "Hello world 3", "Hello world 4", "Hello world 5"), shown())
        }
    }

    @Test
    fun indentAndOutdentMoveTheFocusedLine() {
        focus("Hello world 3")
        tap(R.id.offsetRightButton)
        idle(3000, realMs = 50)
        eventually {
            assertEquals("Hello world 1", rows()["Hello world 3"])
        }
        tap(R.id.offsetLeftButton)
        idle(3000, realMs = 50)
        eventually {
            assertEquals(null, rows()["Hello world 3"])
            assertEquals("Hello world 3", rows()["Hello world 4"])
        }
    }

    @Test
    fun draggingAHandleRightOverALineMovesTheNodeUnderItsParent() {
        val list = activity.findViewById<RecyclerView>(R.id.tree)
        val handle = line("Hello world 5").dragHandle!!
        val at = IntArray(2).also(handle::getLocationInWindow)
        val origin = IntArray(2).also(list::getLocationInWindow)
        val x = (at[0] - origin[0] + handle.width / 2).toFloat()
        // The handle's centre in the list's coordinates: its window position minus the list's,
        // plus half its size.
        val y = (at[1] - origin[1] + handle.height / 2).toFloat()
        touch(list, MotionEvent.ACTION_DOWN, x, y)
        // Up over "Hello world 4" (a child of 3), and right of its row's start.
        for (k in 1..8) touch(list, MotionEvent.ACTION_MOVE, x + k * 5, y - k * 10)
        // Eight moves of 5 px right and 10 px up end 40 px right and 80 px up, where the finger is
        // lifted.
        touch(list, MotionEvent.ACTION_UP, x + 40, y - 80)
        idle(3000, realMs = 50)
        eventually {
            assertEquals("Hello world 3", rows()["Hello world 5"])
            assertEquals(listOf("Hello world 1", "Hello world 2", "Hello world 3", "Hello world 4", "Hello world 5"), shown())
        }
    }

    @Test
    fun deleteNeedsTwoTapsIsRefusedForOpenChildrenAndUndoBringsTheNodeBack() {
        focus("Hello world 3")
        // The first tap only asks for confirmation, shown as a toast, so nothing is deleted yet.
        tap(R.id.deleteButton)
        assertEquals(activity.getString(R.string.delete_confirmation), ShadowToast.getTextOfLatestToast())
        assertTrue(rows().containsKey("Hello world 3"))
        tap(R.id.deleteButton)
        idle(3000, realMs = 50)
        // "Hello world 4" under it is unfinished; its line keeps the focus.
        assertTrue(rows().containsKey("Hello world 3"))
        assertTrue(line("Hello world 3").title.hasFocus())

        focus("Hello world 5")
        tap(R.id.deleteButton)
        tap(R.id.deleteButton)
        idle(3000, realMs = 50)
        eventually {
            assertFalse(rows().containsKey("Hello world 5"))
            assertFalse(shown().contains("Hello world 5"))
        }
        tap(R.id.undo_button)
        // The node comes back at once, its text after the text's ready time.
        idle(6000, realMs = 100)
        eventually {
            assertTrue(rows().containsKey("Hello world 5"))
            assertTrue(shown().contains("Hello world 5"))
        }

        // An added line is one undo step: undo takes it away again.
        focus("Hello world 2")
        tap(R.id.addButton)
        idle(3000, realMs = 50)
        eventually { assertEquals(6, rows().size) }
        tap(R.id.undo_button)
        idle(3000, realMs = 50)
        eventually {
            assertEquals(5, rows().size)
            assertEquals(listOf("Hello world 1", "Hello world 2", "Hello world 3", "Hello world 4", "Hello world 5"), shown())
        }

        // A confirmation asked for right after a delete lasts its whole second, though the one
        // before it lapses within that second.
        focus("Hello world 5")
        tap(R.id.deleteButton)
        // The uptime at the first tap plus one second: the moment that first confirmation lapses.
        val firstLapses = SystemClock.uptimeMillis() + 1000
        tap(R.id.deleteButton)
        // The looper's clock stands still while the delete is stored and the focus moves on.
        val end = System.currentTimeMillis() + 15_000
        while (rows().containsKey("Hello world 5") && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The line that took the focus after the delete; the next two taps must delete this line.
        val next = titles().single { it.hasFocus() }.text.toString()
        tap(R.id.deleteButton)
        // The looper is moved to 100 ms past the first confirmation's lapse; the last tap must
        // still delete, so the third tap's confirmation has to outlast that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(firstLapses + 100 - SystemClock.uptimeMillis()))
        tap(R.id.deleteButton)
        // The expected rows are the four remaining seeded lines less the one deleted last.
        eventually { assertEquals(setOf("Hello world 1", "Hello world 2", "Hello world 3", "Hello world 4") - next, rows().keys) }
    }

    @Test
    fun checkboxCompletesWithOrWithoutAFocusedLineAndCompletedLinesCanBeShown() {
        line("Hello world 5").marker.performClick()
        settle()
        val congratulation = activity.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.congratulation_animation)
        assertEquals(View.VISIBLE, congratulation.visibility)
        // Its art is loaded; Robolectric's window leaves the drawable hidden, so it draws no frame here.
        assertTrue(congratulation.composition != null)
        focus("Hello world 3")
        line("Hello world 1").marker.performClick()
        idle(3000, realMs = 50)
        eventually {
            val done = runBlocking { NodeDatabase.get(activity).nodeDao().getCompletionDays() }.map { it.nodeId }.toSet()
            assertEquals(setOf(ids()["Hello world 1"], ids()["Hello world 5"]), done)
        }
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        eventually {
            assertEquals(listOf("Hello world 3", "Hello world 4"), shown())
        }
        // The visibility icon brings every completed line back.
        tap(R.id.checked_nodes_visibility_icon)
        settle()
        eventually {
            assertEquals(listOf("Hello world 1", "Hello world 2", "Hello world 3", "Hello world 4", "Hello world 5"), shown())
        }
    }

    @Test
    fun expandButtonCollapsesAndExpandsChildren() {
        line("Hello world 3").expandButton.performClick()
        settle()
        eventually {
            assertFalse(shown().contains("Hello world 4"))
            assertEquals("1", line("Hello world 3").childrenCount.text.toString())
        }
        line("Hello world 3").expandButton.performClick()
        settle()
        eventually {
            assertTrue(shown().contains("Hello world 4"))
        }
    }

    @Test
    fun longPressOnACheckboxSetsThePriorityAndTheSameChoiceClearsIt() {
        val overlay = activity.findViewById<View>(R.id.priority_overlay_container)
        fun priority() = runBlocking { NodeDatabase.get(activity).nodeDao().getNodes() }.single { it.text == "Hello world 2" }.priority
        // The first pass sets urgent, stored as 2; the second pass picks urgent again, which
        // clears it to 0 and hides the mark.
        for (expected in listOf(2, 0)) {
            // performLongClick returns true only when the long press was handled; the priority
            // overlay must then open, and choosing closes it.
            assertTrue(line("Hello world 2").marker.performLongClick())
            assertTrue(overlay.isShown)
            tap(R.id.priority_urgent)
            assertFalse(overlay.isShown)
            settle()
            eventually {
                assertEquals(expected, priority())
                val mark = line("Hello world 2").priorityOverlay
                assertEquals(if (expected > 0) View.VISIBLE else View.GONE, mark.visibility)
                // The mark is drawn: its three coloured "!".
                if (expected > 0) assertTrue(mark.text.toString() == "!!!" && mark.width > 0)
            }
        }
    }

    @Test
    fun datePickerSchedulesTomorrowAndRepeatPanelSetsWeekDays() {
        focus("Hello world 5")
        tap(R.id.calendar_button)
        settle()
        // The picker pages between months, its title following.
        val thisMonth = java.time.LocalDate.ofEpochDay((activity.application as App).dateFormatter.currentTime())
        // Month names come from string resources named month plus the month's number, 1 to 12.
        val month = { d: java.time.LocalDate -> activity.getString(activity.resources.getIdentifier("month" + d.monthValue, "string", activity.packageName)) }
        assertEquals(month(thisMonth), text(R.id.monthTitle))
        tap(R.id.nextMonth)
        assertEquals(month(thisMonth.plusMonths(1)), text(R.id.monthTitle))
        // Back to this month before choosing Tomorrow.
        tap(R.id.previousMonth)
        tap(R.id.button_tomorrow)
        idle(3000, realMs = 50)
        val node = runBlocking { NodeDatabase.get(activity).nodeDao().getNodes() }.first { it.text == "Hello world 5" }
        eventually {
            val day = runBlocking { NodeDatabase.get(activity).nodeDao().getNode(node.nodeId) }!!.scheduledDay
            assertEquals((activity.application as App).dateFormatter.currentTime() + 1, day)
        }
        // The keyboard panel stays in reach above the picker and brings the keyboard back.
        tap(R.id.keyboardButton)
        settle()
        assertFalse(activity.findViewById<View>(R.id.calendar_container).isShown)
        tap(R.id.calendar_button)
        settle()
        tap(R.id.button_repeat)
        settle()
        tap(R.id.repeating_day_1)
        settle()
        // Two week days are tapped, and a single recurrence interval is expected to hold them
        // both.
        tap(R.id.repeating_day_3)
        idle(3000, realMs = 50)
        eventually {
            val intervals = runBlocking { NodeDatabase.get(activity).nodeDao().getRecurrenceIntervals(node.nodeId) }
            assertEquals(listOf(5), intervals.map { it.weekDaysMask })
        }
    }

    @Test
    fun checkingALineScheduledForTomorrowCompletesItOnThatDay() {
        focus("Hello world 5")
        tap(R.id.calendar_button)
        settle()
        tap(R.id.button_tomorrow)
        idle(3000, realMs = 50)
        val tomorrow = (activity.application as App).dateFormatter.currentTime() + 1
        val id = ids()["Hello world 5"]!!
        fun days() = runBlocking { NodeDatabase.get(activity).nodeDao().getCompletionDays(id) }.map { it.epochDay }
        // With the line focused, then from the list after Back; the unchecked tap between reopens it.
        for (focused in listOf(true, false)) {
            line("Hello world 5").marker.performClick()
            idle(3000, realMs = 50)
            // The completion is stored for tomorrow, the scheduled day, not for today.
            eventually { assertEquals(listOf(tomorrow), days()) }
            // On the second pass the loop stops right after checking, so that completion stays.
            if (!focused) break
            line("Hello world 5").marker.performClick()
            idle(3000, realMs = 50)
            eventually { assertEquals(emptyList<Long>(), days()) }
            activity.onBackPressedDispatcher.onBackPressed()
            settle()
        }
    }

    @Test
    fun backLeavesEditingThenAskedTwiceLeavesTheApp() {
        focus("Hello world 2")
        // Focusing a line shows the keyboard panel.
        assertTrue(activity.findViewById<View>(R.id.keyboard_bottom_panel).isShown)
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        eventually {
            assertFalse(titles().any { it.hasFocus() })
        }
        // With nothing focused, Back only warns with a toast; a second Back right after it
        // finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        idle(300)
        assertFalse(activity.isFinishing)
        assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast())
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun listsPanelPutsTheFocusedLineIntoTodayAndTakesItOut() {
        putIntoToday("Hello world 5")
        putIntoToday("Hello world 4")
        idle(3000, realMs = 50)
        val ids = ids()
        eventually {
            assertEquals(setOf(ids["Hello world 4"], ids["Hello world 5"]), todayTree().toSet())
            // A line shows a mark of each other list that holds it.
            assertEquals(1, line("Hello world 5").filtersLines.childCount)
        }
        putIntoToday("Hello world 5")
        idle(3000, realMs = 50)
        eventually {
            assertEquals(listOf(ids["Hello world 4"]), todayTree())
            assertEquals(0, line("Hello world 5").filtersLines.childCount)
            assertEquals(1, line("Hello world 4").filtersLines.childCount)
        }
    }

    @Test
    fun todayListKeepsItsLinesOverTheDayRolloverAndDeletesOnlyThere() {
        putIntoToday("Hello world 4")
        putIntoToday("Hello world 5")
        // keyboardButton and then Back end editing so the lists sheet can be used; child 1 of the
        // sheet is Today, right after All.
        tap(R.id.keyboardButton)
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        eventually {
            val count = activity.findViewById<RecyclerView>(R.id.filters).getChildAt(1).findViewById<android.widget.TextView>(R.id.filter_count)
            // Today's tab counts its two lines.
            assertEquals("2", count.text.toString())
        }
        activity.findViewById<RecyclerView>(R.id.filters).getChildAt(1).performClick()
        settle()
        eventually {
            assertEquals(listOf("Hello world 4", "Hello world 5"), shown())
        }
        val today = (activity.application as App).dateFormatter.currentTime()
        assertTrue(title().startsWith("Today, "))
        // The clock moves on by a day, and the date-changed broadcast is sent by the test itself.
        ShadowSystemClock.advanceBy(Duration.ofHours(24))
        activity.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))
        idle(3000, realMs = 50)
        eventually {
            // Unfinished, they are carried over to the new day.
            val days = runBlocking { NodeDatabase.get(activity).nodeDao().getNodes() }.associate { it.text to it.scheduledDay }
            assertEquals(today + 1, days["Hello world 4"])
            assertEquals(today + 1, days["Hello world 5"])
            assertEquals(listOf("Hello world 4", "Hello world 5"), shown())
        }

        // Delete takes a line out of Today only; remove everywhere deletes it.
        focus("Hello world 4")
        tap(R.id.deleteButton)
        tap(R.id.deleteButton)
        idle(3000, realMs = 50)
        eventually {
            assertEquals(listOf(ids()["Hello world 5"]), todayTree())
            assertEquals(null, runBlocking { NodeDatabase.get(activity).nodeDao().getNodes() }.first { it.text == "Hello world 4" }.scheduledDay)
        }
        focus("Hello world 5")
        // remove_everywhere takes a single tap and deletes the node, which also empties Today.
        tap(R.id.remove_everywhere)
        idle(3000, realMs = 50)
        eventually {
            assertFalse(rows().containsKey("Hello world 5"))
            assertEquals(emptyList<String>(), todayTree())
        }
    }

    @Test
    fun clearCompletedAsksForASecondTapAndKeepsOpenSubtrees() {
        line("Hello world 5").marker.performClick()
        line("Hello world 1").marker.performClick()
        settle()
        // The clear button shows only with the completed lines.
        assertFalse(activity.findViewById<View>(R.id.clear_completed).isShown)
        tap(R.id.checked_nodes_visibility_icon)
        settle()
        eventually {
            assertTrue(activity.findViewById<View>(R.id.clear_completed).isShown)
        }
        tap(R.id.clear_completed)
        idle(300)
        assertTrue(rows().containsKey("Hello world 5"))
        tap(R.id.clear_completed)
        idle(3000, realMs = 50)
        // "Hello world 1" keeps its unfinished child, so it stays.
        assertEquals(setOf("Hello world 1", "Hello world 2", "Hello world 3", "Hello world 4"), rows().keys)
    }

    /**
     * A pre-order list of the view and all its descendants, the root included.
     */
    private fun views(view: View): List<View> = listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun text(id: Int) = activity.findViewById<android.widget.TextView>(id).text.toString()

    @Test
    fun calendarListPagesMonthsAndATappedDayIsSelected() {
        focus("Hello world 5")
        tap(R.id.calendar_button)
        settle()
        tap(R.id.button_today)
        tap(R.id.keyboardButton)
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        // Child 2 of the sheet is Calendar.
        activity.findViewById<RecyclerView>(R.id.filters).getChildAt(2).performClick()
        settle()
        val today = java.time.LocalDate.ofEpochDay((activity.application as App).dateFormatter.currentTime())
        val month = { d: java.time.LocalDate -> activity.getString(activity.resources.getIdentifier("month" + d.monthValue, "string", activity.packageName)) }
        assertEquals(month(today), text(R.id.header_month_title))
        assertEquals(listOf("Hello world 5"), shown())
        // The selected day starts at today.
        assertEquals(today.dayOfMonth.toString(), text(R.id.day_of_month))

        tap(R.id.header_next_month)
        settle()
        eventually {
            assertEquals(month(today.plusMonths(1)), text(R.id.header_month_title))
            assertEquals(today.plusMonths(1).year.toString(), text(R.id.header_year_title))
            assertEquals(emptyList<String>(), shown())
        }
        tap(R.id.header_previous_month)
        settle()
        eventually {
            assertEquals(month(today), text(R.id.header_month_title))
            assertEquals(listOf("Hello world 5"), shown())
        }

        val calendar = activity.findViewById<com.prolificinteractive.materialcalendarview.MaterialCalendarView>(R.id.header_calendar_view)
        val pager = views(calendar).first { it is androidx.viewpager.widget.ViewPager } as ViewGroup
        // The page the pager shows is the child whose left edge equals its scroll position.
        val shownMonth = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX }
        // DayView is matched by its simple class name; days are keyed by their number, and
        // associateBy keeps the last view when a number repeats.
        val days = views(shownMonth).filter { it.javaClass.simpleName == "DayView" }.map { it as android.widget.TextView }
            .associateBy { it.text.toString().toInt() }
        // Only the day that holds a line is marked with a dot.
        val dotted = days.filterValues { day -> (day.text as? android.text.Spanned)?.let { it.getSpans(0, it.length, android.text.style.LineBackgroundSpan::class.java).isNotEmpty() } == true }.keys
        assertEquals(setOf(today.dayOfMonth), dotted)
        // The header shows the month's last week too, above the list's title.
        val last = today.withDayOfMonth(today.lengthOfMonth())
        tapOnScreen(days.getValue(last.dayOfMonth))
        settle()
        val selected = calendar.selectedDate!!
        // The test adds 1 to the selected month before comparing, treating it as zero-based
        // against LocalDate's 1-based month.
        assertEquals(last, java.time.LocalDate.of(selected.year, selected.month + 1, selected.day))
    }

    /**
     * Sorted by lexorank, the same order the tests expect of the sheet's tabs.
     */
    private fun lists() = runBlocking { FiltersInfoDatabase.get(activity).filtersDao().getFilters() }.sortedBy { it.lexorank }

    /** The titles that the sheet's tabs show, by place, less Today's date. */
    private fun tabs() = activity.findViewById<RecyclerView>(R.id.filters).let { sheet ->
        (0 until sheet.adapter!!.itemCount).map { text(sheet.findViewHolderForAdapterPosition(it)!!.itemView, R.id.filter_title).substringBefore(",") }
    }

    private fun text(view: View, id: Int) = view.findViewById<android.widget.TextView>(id).text.toString()

    private fun tapList(index: Int) {
        // index is the RecyclerView's child index, which matches the tab's place only while the
        // sheet shows from its first tab.
        activity.findViewById<RecyclerView>(R.id.filters).getChildAt(index).performClick()
        settle()
    }

    @Test
    fun customListIsCreatedEditedAndDeletedFromTheSheet() {
        // Add list appends New list after the three built-in lists and shows it.
        tap(R.id.add_filter)
        idle(3000, realMs = 50)
        eventually {
            assertEquals(listOf("All", "Today", "Calendar", "New list"), lists().map { it.title })
            assertEquals("New list", title())
        }
        // Tapping the shown list edits it: a new title and colour, saved.
        tapList(3)
        assertEquals(activity.getString(R.string.filters_edit_title), text(R.id.filtersTitle))
        // The name shows whole above the colour strip; a tap on it lands in the name field, one on a swatch moves the indicator.
        val name = activity.findViewById<android.widget.EditText>(R.id.toolbar_title)
        val strip = activity.findViewById<ViewGroup>(R.id.filterColors)
        val nameAt = IntArray(2).also(name::getLocationInWindow)
        // The bottom of the name's text, its height less the bottom padding, must not reach below
        // the top of the colour strip.
        assertTrue(nameAt[1] + name.height - name.totalPaddingBottom <= IntArray(2).also(strip::getLocationInWindow)[1])
        tapOnScreen(name)
        name.setText("Groceries")
        // The fourth swatch; afterwards the indicator's translationX must equal that swatch's left
        // margin.
        val swatch = strip.getChildAt(3)
        tapOnScreen(swatch)
        val indicator = activity.findViewById<View>(R.id.color_selector)
        assertTrue(indicator.isShown)
        assertEquals((swatch.layoutParams as ViewGroup.MarginLayoutParams).leftMargin.toFloat(), indicator.translationX)
        settle()
        // rightButton saves, and the sheet's title goes back to the lists title.
        tap(R.id.rightButton)
        idle(3000, realMs = 50)
        eventually {
            val saved = lists().last()
            assertEquals("Groceries", saved.title)
            assertTrue(saved.color != -16777216)
            assertEquals("Groceries", title())
            assertEquals(activity.getString(R.string.filters_title), text(R.id.filtersTitle))
        }

        // A second list, shown; a long press drags it two places, before Calendar.
        tap(R.id.add_filter)
        idle(3000, realMs = 50)
        val sheet = activity.findViewById<RecyclerView>(R.id.filters)
        val chip = (0 until sheet.childCount).map(sheet::getChildAt).first { text(it, R.id.filter_title) == "New list" }
        // The chip's centre in the sheet's coordinates. After a 1 s hold for the long press, 20
        // moves of an eighth of its width go left, 2.5 widths in all, taking it two places.
        val x = chip.left + chip.width / 2f
        val y = chip.top + chip.height / 2f
        touch(sheet, MotionEvent.ACTION_DOWN, x, y)
        idle(1000)
        for (k in 1..20) touch(sheet, MotionEvent.ACTION_MOVE, x - k * (chip.width / 8f), y).also { idle(100) }
        touch(sheet, MotionEvent.ACTION_UP, x - chip.width * 2.5f, y)
        idle(3000, realMs = 50)
        eventually {
            assertEquals(listOf("All", "Today", "New list", "Calendar", "Groceries"), lists().map { it.title })
            assertEquals(listOf("All", "Today", "New list", "Calendar", "Groceries"), tabs())
        }

        // Deleting asks first; then All is shown.
        tapList(2)
        // New list, third and still shown, was tapped to open its editor; the first leftButton tap
        // only asks, the second deletes.
        tap(R.id.leftButton)
        assertEquals(activity.getString(R.string.remove_filter_confirm), text(R.id.filtersTitle))
        tap(R.id.leftButton)
        idle(3000, realMs = 50)
        eventually {
            assertEquals(listOf("All", "Today", "Calendar", "Groceries"), lists().map { it.title })
            assertEquals(listOf("All", "Today", "Calendar", "Groceries"), tabs())
            assertEquals("All", title())
            // All shows again with all five lines.
            assertEquals(5, shown().size)
        }
        // A built-in list's editor offers no delete.
        tapList(0)
        assertFalse(activity.findViewById<View>(R.id.leftButton).isShown)
    }
}

/*
 * Robolectric tests of two screen behaviours. The first reads the tracker's time and advances the
 * shadow clock by 26 hours. It then checks that the value moves only after a date-change broadcast
 * has been delivered on the main looper. The second lays out ten 40-pixel EditText rows in a
 * 100-pixel list and focuses the partly hidden third row. After a new layout pass, it checks that
 * TreeController scrolls the list by exactly that row's overhang.
 */
package app.plantree

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unnamed.*

/** The screen's clock follows the system's time changes; the tree list keeps the focused line in view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun trackerReadsTheClockAgainOnTimeChange() {
        val tracker = AppComponent(app).trackerProvider.get()
        val start = tracker.value.time
        ShadowSystemClock.advanceBy(Duration.ofHours(26))
        // Nothing changes until the system reports a date, clock or zone change.
        assertEquals(start, tracker.value.time)
        // Delivery waits for the main looper, so the tracker cannot reread the clock before the
        // idle below.
        app.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        // 26 hours is 93,600,000 ms, so the reread value is exactly start plus that.
        assertEquals(start + Duration.ofHours(26).toMillis(), tracker.value.time)
    }

    @Test
    fun focusedLineBelowTheListIsScrolledUpJustEnough() {
        val context = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val list = RecyclerView(context)
        // As MainActivity's layout manager: the list never scrolls to a focused child itself.
        val manager = object : LinearLayoutManager(context) {
            // Returning false turns off RecyclerView's own scroll to a focused child, so any
            // movement below comes from TreeController.
            override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean) = false
        }
        list.layoutManager = manager
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 10
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                EditText(parent.context).apply { layoutParams = ViewGroup.LayoutParams(100, 40) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        context.setContentView(list, ViewGroup.LayoutParams(100, 100))
        TreeController(list, manager, CoroutineScope(Dispatchers.Unconfined), MainThreadPoster())
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.getChildAt(2)
        // Before focus, the third row starts at 2 × 40 = 80 and hangs 20 px past the bottom.
        assertEquals(80, row.top)
        row.requestFocus()
        // Focus alone moves nothing; the layout pass run by idling the looper brings the row into
        // view, a 20 px shift to 60.
        list.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        // The third row (80..120) now ends at the list's bottom edge.
        assertEquals(60, row.top)
    }
}

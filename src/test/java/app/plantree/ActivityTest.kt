package app.plantree

import android.app.Application
import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import unnamed.*

/** The screen's clock state: the app component's time tracker follows the system's time changes. */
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
        app.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(start + Duration.ofHours(26).toMillis(), tracker.value.time)
    }
}

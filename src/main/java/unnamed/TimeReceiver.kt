package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** On a date, clock or time zone change, the tracker's time is read again from its clock. */
class TimeReceiver(@JvmField val kind: Int, @JvmField val tracker: TimeChangeTracker) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        tracker.timeState.value = TimePoint(tracker.timeSource.currentMillis())
    }
}

package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * A [TimeWatcher] to track the current time.
 *
 * Initializes itself by registering a receiver for system date, time and time zone changes.
 */
class TimeChangeTracker(context: Context, @JvmField val timeSource: TimeSource) : TimeWatcher {

  @JvmField
  val timeState = StateFlows.of(TimePoint(timeSource.currentMillis()))

  override suspend fun awaitUpdate(collector: Collector): Nothing {
    // Collecting a StateFlow never completes, so this suspends until cancelled.
    timeState.collect(collector)
  }

  override val value: TimePoint
    get() {
      val current = timeState.value as TimePoint
      current.time
      return current
    }

  init {
    val timeReceiver = TimeReceiver(0, this)
    // The application context is used so the receiver is not tied to a shorter-lived context.
    val coroutineContext = context.getApplicationContext()

    // Date, clock and time zone changes can each make the held time stale.
    val intent = IntentFilter()
    intent.addAction(Intent.ACTION_DATE_CHANGED)
    intent.addAction(Intent.ACTION_TIME_CHANGED)
    intent.addAction(Intent.ACTION_TIMEZONE_CHANGED)
    coroutineContext.registerReceiver(timeReceiver, intent)
  }
}

package unnamed

import android.os.SystemClock
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * The time: milliseconds since the epoch, read as the wall clock at start plus the monotonic time
 * since, and the current day (epoch day) in the device's zone.
 */
open class TimeSource {
    private val base = System.currentTimeMillis() - SystemClock.elapsedRealtime()

    /** When the clock started counting, in milliseconds since the epoch. */
    val startTime: Long
        get() = base

    open fun currentMillis(): Long = base + SystemClock.elapsedRealtime()

    open fun currentTime(): Long = Instant.ofEpochMilli(currentMillis()).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay()

    /** The start of an epoch day in the device's zone, in milliseconds since the epoch. */
    open fun toMillis(day: Long): Long = LocalDate.ofEpochDay(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
}

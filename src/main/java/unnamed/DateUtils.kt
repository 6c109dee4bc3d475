package unnamed

import java.util.Date

/** The dates the calendars are set to. */
object DateUtils {
    @JvmStatic
    fun toDate(millis: Long): Date = Date(millis)

    @JvmStatic
    fun today(): Date = Date()
}

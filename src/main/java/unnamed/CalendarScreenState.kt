package unnamed

import java.time.LocalDate

/** The View state of the calendar list: the header's month calendar shows [month] of [year]. */
interface CalendarScreenState : EmptyTreeState {
    fun year(): Int

    fun month(): Int

    /** Shows [month] instead, as the header calendar pages to it. */
    fun showMonth(month: CalendarMonth)

    /** Each day's date header with its index in the list's nodes, by day of month. */
    fun sections(): Map<Int, IndexedValue<Any?>> =
        nodes().withIndex().filter { it.value is TreeDateHeader }
            .associateBy { LocalDate.ofEpochDay((it.value as TreeDateHeader).date).dayOfMonth }
}

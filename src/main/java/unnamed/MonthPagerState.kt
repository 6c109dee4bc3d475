/*
 * Holds the month a calendar shows as a state flow and steps it forward or back, rolling over the
 * year. While the screen is in calendar mode, indexEvent files date headers by day of month and
 * merges each day entry's filter ids into a per-day set. Switching to calendar clears both maps;
 * outside calendar mode, entries are ignored.
 */
package unnamed

import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class MonthPagerState(
    val settings: TimeSource,
) : CalendarMonthPager, ObservableValue {
    val stateFlow: MutableStateFlow<CalendarMonth>
    override val filtersByDay = mutableMapOf<Int, MutableSet<Int>>()
    override val eventsByDay = mutableMapOf<Int, TreeEntry>()
    var calendarMode = false

    override val year: Int
        get() = stateFlow.value.year

    override val month: Int
        get() = stateFlow.value.month

    init {
        // currentTime is read as a count of epoch days, not milliseconds.
        val today = LocalDate.ofEpochDay(settings.currentTime())
        stateFlow = MutableStateFlow(CalendarMonth(today.year, today.monthValue))
    }

    fun indexEvent(entry: TreeEntry) {
        if (!calendarMode) return
        if (entry is TreeDateHeader) {
            val time = entry.date
            DateConverter.validate(time)
            val day = LocalDate.ofEpochDay(time).dayOfMonth
            // A later header for the same day of month replaces the earlier one, and days from
            // different months share one key.
            eventsByDay[day] = entry
        } else if (entry is DayEntry) {
            // A non-null range supplies the time without validation; otherwise the timestamp is
            // validated first.
            val range = entry.getRange()
            val time =
                if (range != null) {
                    range.time
                } else {
                    val timestamp = entry.getTimestamp()
                    DateConverter.validate(timestamp)
                    timestamp
                }
            val day = LocalDate.ofEpochDay(time).dayOfMonth
            val set = filtersByDay.getOrPut(day) { mutableSetOf() }
            val filters = entry.getFilters()
            val list = filters.map { it.id }
            set.addAll(list)
        } else {
            CoroutineGuard.noWhenBranchMatched()
        }
    }

    fun onScreenChanged(event: ScreenEvent) {
        calendarMode = event.kind == "calendar"
        if (calendarMode) {
            filtersByDay.clear()
            eventsByDay.clear()
        }
    }

    override fun nextMonth() {
        val current = stateFlow.value
        val month = current.month
        val year = current.year
        stateFlow.value =
            if (month == 12) {
                // For example, month 12 of 2024 becomes month 1 of 2025.
                CalendarMonth(year + 1, 1)
            } else {
                CalendarMonth(year, month + 1)
            }
    }

    override fun previousMonth() {
        val current = stateFlow.value
        val month = current.month
        val year = current.year
        stateFlow.value =
            if (month == 1) {
                CalendarMonth(year - 1, 12)
            } else {
                CalendarMonth(year, month - 1)
            }
    }

    override suspend fun collect(collector: FlowCollector<Any?>): Nothing = stateFlow.collect(collector)

    override fun getValue(): Any? = stateFlow.value
}

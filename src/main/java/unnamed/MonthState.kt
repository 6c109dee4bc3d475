package unnamed

import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** The month (1-based) the calendar list shows; the month of today at first. */
class MonthState(clock: TimeSource) : ObservableValue {
    private val state: MutableStateFlow<CalendarMonth>

    init {
        val today = LocalDate.ofEpochDay(clock.currentTime())
        state = MutableStateFlow(CalendarMonth(today.year, today.monthValue))
    }

    fun show(month: CalendarMonth) {
        state.value = month
    }

    override fun getValue(): Any? = state.value

    override suspend fun collect(collector: FlowCollector<Any?>): Nothing = state.collect(collector)
}

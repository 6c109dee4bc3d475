package unnamed

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener

/** The header calendar's month listener: a swipe or a month button shows the new month and year, in the list too. */
class IndexedCallback(
    private val kind: Int,
    private val presenter: CalendarDayFactory,
) : OnMonthChangedListener {

    override fun onMonthChanged(widget: MaterialCalendarView, date: CalendarDay) {
        val binding = presenter.getBinding()
        // CalendarDay counts months from 0, showMonth from 1.
        presenter.showMonth(binding, date.month + 1)
        binding.yearText.text = date.year.toString()
        presenter.currentState?.showMonth(CalendarMonth(date.year, date.month + 1))
    }
}

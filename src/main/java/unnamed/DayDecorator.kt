package unnamed

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * Marks one day of the month shown in the header calendar with a DayFilterDrawable, one mark per
 * list that has items on that day; days without any are left plain.
 */
class DayDecorator(
    private val presenter: CalendarDayFactory,
    private val day: Int,
    private val binding: DayHolder,
) : DayViewDecorator {

    override fun shouldDecorate(date: CalendarDay): Boolean {
        val shown = binding.calendar.currentDate
        return date.day == day && date.month == shown.month && date.year == shown.year && filterCount() > 0
    }

    override fun decorate(view: DayViewFacade) {
        view.setBackgroundDrawable(DayFilterDrawable(binding.root.context, filterCount()))
    }

    private fun filterCount(): Int = (presenter.currentState as? DayFilters)?.filtersByDay?.get(day)?.size ?: 0
}

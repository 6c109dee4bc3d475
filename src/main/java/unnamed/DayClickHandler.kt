package unnamed

import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener

/** A tap on a day of the month calendar: the list scrolls to that day's items. */
class DayClickHandler(private val controller: CalendarDayFactory, private val kind: Int) : OnDateSelectedListener {
    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDate, selected: Boolean) {
        DispatchAdapter(kind, controller, controller.getBinding()).onDateSelected(widget, date, selected)
    }
}

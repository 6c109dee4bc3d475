package unnamed

import android.content.res.Resources
import app.plantree.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import java.util.Calendar

/**
 * Header calendar markers: kind 1 colours Saturdays and Sundays with the weekend colour; kind 2
 * gives every day the calendar selector as its selection background.
 */
class MarkerDecorator(
    private val presenter: CalendarDayFactory,
    private val kind: Int,
) : DayViewDecorator {

    override fun shouldDecorate(date: CalendarDay): Boolean =
        when (kind) {
            1 -> date.calendar.get(Calendar.DAY_OF_WEEK).let { it == Calendar.SATURDAY || it == Calendar.SUNDAY }
            else -> true
        }

    override fun decorate(view: DayViewFacade) {
        when (kind) {
            1 -> view.addSpan(presenter.weekendSpan!!)
            else -> view.setSelectionDrawable((presenter.resources as Resources).getDrawable(R.drawable.calendar_selector, null))
        }
    }
}

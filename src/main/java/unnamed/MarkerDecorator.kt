package unnamed

import android.content.res.Resources
import app.plantree.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.spans.DotSpan
import java.time.LocalDate
import java.util.Calendar

/**
 * Header calendar markers: kind 0 puts a dot under each day of the shown month that has items in
 * the calendar list; kind 1 colours Saturdays and Sundays with the weekend colour; kind 2 gives
 * every day the calendar selector as its selection background.
 */
class MarkerDecorator(
    private val presenter: CalendarDayFactory,
    private val kind: Int,
) : DayViewDecorator {

    override fun shouldDecorate(date: CalendarDay): Boolean =
        when (kind) {
            0 -> (presenter.currentState?.sections()?.get(date.day)?.value as TreeDateHeader?)?.date ==
                LocalDate.of(date.year, date.month + 1, date.day).toEpochDay()
            1 -> date.calendar.get(Calendar.DAY_OF_WEEK).let { it == Calendar.SATURDAY || it == Calendar.SUNDAY }
            else -> true
        }

    override fun decorate(view: DayViewFacade) {
        when (kind) {
            0 -> view.addSpan(DotSpan((presenter.resources as Resources).getColor(R.color.current_day_color, null)))
            1 -> view.addSpan(presenter.weekendSpan!!)
            else -> view.setSelectionDrawable((presenter.resources as Resources).getDrawable(R.drawable.calendar_selector, null))
        }
    }
}

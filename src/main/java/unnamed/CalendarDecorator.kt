package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import java.time.LocalDate

/**
 * Day styling of the calendars. Kind 0 marks today in the header calendar (current day colour,
 * bold, widened); kind 1 puts [target], a span, on every day; kind 2 writes the day selected in the
 * date picker ([target], its DayViewHolder) in bold white over the selector.
 */
class CalendarDecorator(
    private val presenter: CalendarDayFactory?,
    private val target: Any?,
    private val kind: Int,
) : DayViewDecorator {

    constructor(binding: DayViewHolder) : this(null, binding, 2)

    override fun shouldDecorate(date: CalendarDay): Boolean =
        when (kind) {
            0 -> {
                val today = LocalDate.ofEpochDay((presenter!!.formatter as TimeSource).currentTime())
                date.year == today.year && date.month == today.monthValue - 1 && date.day == today.dayOfMonth
            }
            1 -> true
            else -> date == (target as DayViewHolder).calendar.selectedDate
        }

    override fun decorate(view: DayViewFacade) {
        when (kind) {
            0 -> {
                view.addSpan(presenter!!.currentDaySpan!!)
                view.addSpan(presenter.boldSpan!!)
                view.addSpan(presenter.scaleSpan!!)
            }
            1 -> view.addSpan(target!!)
            else -> {
                view.addSpan(ForegroundColorSpan(Color.WHITE))
                view.addSpan(StyleSpan(Typeface.BOLD))
            }
        }
    }
}

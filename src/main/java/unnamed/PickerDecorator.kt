package unnamed

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import java.time.LocalDate
import java.util.Calendar

/**
 * Date picker day styling: kind 0 writes the selected day bold in white over the selector, kind 1
 * disables the days before today, which cannot be picked; kind 2 marks today (current day colour,
 * bold, widened), kind 3 colours weekends, kind 4 gives every day the selector background and the
 * larger text.
 */
class PickerDecorator(
    private val controller: CalendarHeaderController,
    private val kind: Int,
) : DayViewDecorator {

    override fun shouldDecorate(date: CalendarDay): Boolean =
        when (kind) {
            0 -> controller.headerLazy.isInitialized() && date == controller.getBinding().calendar.selectedDate
            1 -> {
                val today = LocalDate.ofEpochDay(controller.clock.currentTime())
                date.isBefore(CalendarDay.from(today.year, today.monthValue - 1, today.dayOfMonth))
            }
            2 -> {
                val today = LocalDate.ofEpochDay(controller.clock.currentTime())
                date.year == today.year && date.month == today.monthValue - 1 && date.day == today.dayOfMonth
            }
            3 -> date.calendar.get(Calendar.DAY_OF_WEEK).let { it == Calendar.SATURDAY || it == Calendar.SUNDAY }
            else -> true
        }

    override fun decorate(view: DayViewFacade) {
        when (kind) {
            0 -> {
                view.addSpan(ForegroundColorSpan(Color.WHITE))
                view.addSpan(controller.boldSpan)
            }
            1 -> view.setDaysDisabled(true)
            2 -> {
                view.addSpan(controller.currentDaySpan)
                view.addSpan(controller.boldSpan)
                view.addSpan(controller.scaleSpan)
            }
            3 -> view.addSpan(controller.weekendSpan)
            else -> {
                view.setSelectionDrawable(controller.selectorDrawable)
                view.addSpan(controller.largeSizeSpan)
            }
        }
    }
}

package unnamed

import android.widget.LinearLayout
import android.widget.TextView
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

/**
 * The views of the calendar list's header: the month calendar, its month and year titles with the
 * previous/next switch, and the row of weekday titles.
 */
class DayHolder(
    @JvmField val root: LinearLayout,
    @JvmField val changeMonthContainer: LinearLayout,
    @JvmField val calendar: MaterialCalendarView,
    @JvmField val monthTitle: TextView,
    @JvmField val nextMonth: TextView,
    @JvmField val previousMonth: TextView,
    @JvmField val yearText: TextView,
    @JvmField val weekDay1Title: TextView,
    @JvmField val weekDay2Title: TextView,
    @JvmField val weekDay3Title: TextView,
    @JvmField val weekDay4Title: TextView,
    @JvmField val weekDay5Title: TextView,
    @JvmField val weekDay6Title: TextView,
    @JvmField val weekDay7Title: TextView,
    @JvmField val weekDayTitles: LinearLayout,
)

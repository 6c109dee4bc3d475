package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.plantree.R
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

/**
 * The views of the node date picker (node_date_picker): the today, tomorrow and repeat buttons
 * above the month calendar, and the month title with its previous/next switch.
 */
class DayViewHolder(
    @JvmField val root: FrameLayout,
    @JvmField val tagsButton: ImageView,
    @JvmField val todayButton: TextView,
    @JvmField val tomorrowButton: TextView,
    @JvmField val calendar: MaterialCalendarView,
    @JvmField val changeMonthContainer: LinearLayout,
    @JvmField val monthTitle: TextView,
    @JvmField val nextMonth: TextView,
    @JvmField val previousMonth: TextView,
) {
    /** The calendar's own frame, whose bottom edge sizes the calendar's rows. */
    val calendarFrame: FrameLayout
        get() = root.findViewById(R.id.calendar_frame)
}

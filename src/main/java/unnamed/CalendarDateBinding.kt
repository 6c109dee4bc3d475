package unnamed

import android.widget.FrameLayout
import android.widget.TextView

/**
 * Views of a date row (node_calendar_date_view, or node_calendar_current_date_view for today);
 * [kind] is 1 for another day and 0 for today.
 */
class CalendarDateBinding(
    val root: FrameLayout,
    val dayOfMonth: TextView,
    val dayOfWeek: TextView,
    val monthTitle: TextView,
    val kind: Int,
)

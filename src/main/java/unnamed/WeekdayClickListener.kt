package unnamed

import android.view.View

/** A tap on a week day of the repeat picker turns repeating on that day on or off. */
class WeekdayClickListener(
    private val selection: DaySelectionScreenState,
    private val day: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        selection.toggleDay(day)
    }
}

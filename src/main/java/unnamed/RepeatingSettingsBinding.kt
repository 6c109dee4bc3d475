package unnamed

import android.widget.LinearLayout
import android.widget.TextView

/** The week-day toggles of the repeating settings panel, Monday first. */
class RepeatingSettingsBinding(
    @JvmField val root: LinearLayout,
    @JvmField val day1: TextView,
    @JvmField val day2: TextView,
    @JvmField val day3: TextView,
    @JvmField val day4: TextView,
    @JvmField val day5: TextView,
    @JvmField val day6: TextView,
    @JvmField val day7: TextView,
)

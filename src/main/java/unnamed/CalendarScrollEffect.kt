package unnamed

import com.google.android.material.appbar.AppBarLayout

/** The header's scroll effect on the calendar list: the month calendar is compressed as it scrolls away. */
class CalendarScrollEffect(@JvmField val launchParams: TreeLaunchParams) : AppBarLayout.CompressChildScrollEffect()

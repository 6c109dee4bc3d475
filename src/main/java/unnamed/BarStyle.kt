package unnamed

import android.content.res.Resources
import androidx.activity.SystemBarStyle

/** A system bar style that follows the dark-mode check: the light scrim by day, the dark one by night. */
fun BarStyle(lightScrim: Int, darkScrim: Int, detectDarkMode: (Resources) -> Boolean): SystemBarStyle =
    SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode)

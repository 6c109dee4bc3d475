/*
 * Lets Java code turn on edge-to-edge drawing for an activity, with the given styles for its
 * status bar and navigation bar.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.SystemBarStyle

object EdgeToEdgeSetup {
    @JvmStatic
    fun enable(activity: ComponentActivity, statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle) {
        activity.enableEdgeToEdge(statusBarStyle, navigationBarStyle)
    }
}

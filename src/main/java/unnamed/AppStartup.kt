package unnamed

import android.app.Application
import app.plantree.App

/** The app's start as a restore sees it: the component App built, whose started work a restore stops and starts again. */
class AppStartup(private val application: Application) {
    fun awaitStartup(): AppComponent = (application as App).appComponent
}

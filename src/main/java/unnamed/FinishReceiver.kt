package unnamed

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Finishes the activity when the broadcast it is registered for arrives. */
class FinishReceiver(@JvmField val kind: Int, @JvmField val activity: Activity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        activity.finish()
    }
}

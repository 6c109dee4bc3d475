package unnamed

import android.app.PendingIntent

/** The user must grant Drive access first, through [pendingIntent]. */
class IntentRequired(@JvmField val pendingIntent: PendingIntent) : AuthResult

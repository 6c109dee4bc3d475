package unnamed

import android.app.PendingIntent

/** The user must grant Drive access first, through [pendingIntent]. */
class IntentRequired(val pendingIntent: PendingIntent) : AuthResult

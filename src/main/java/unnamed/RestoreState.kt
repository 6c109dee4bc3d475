package unnamed

/** Whether a restore is running, and the error that ended the last one, if it failed. */
data class RestoreState(val running: Boolean, val error: Exception?)

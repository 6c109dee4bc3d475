package unnamed

import androidx.work.Logger

/** WorkManager's log tag of the constraint-tracking worker. */
object WorkerTags {
    val tag: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}

package unnamed

import kotlinx.coroutines.Deferred

/**
 * A queued command's two replies: the ack ([CommandApplied] or [CommandFailed]) and the
 * [CommitReport], which is null when nothing was committed.
 */
class CommitHandle(val result: Deferred<Any?>, val diff: Deferred<CommitReport?>)

package unnamed

/**
 * A command of the timeline's tree with its place in the timeline.
 */
class HistoryRequest(val commit: CommitHandle, val seq: Long)

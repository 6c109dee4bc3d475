package unnamed

/**
 * The outcome of a delete_task call: [Deleted] or [DeleteFailed].
 */
sealed class DeleteResult

package unnamed

/**
 * The delete was refused or failed at [failedStage] ("validation" or "delete") with [code].
 */
class DeleteFailed(val failedStage: String, val code: String) : DeleteResult()

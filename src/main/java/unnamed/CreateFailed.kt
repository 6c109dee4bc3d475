package unnamed

/**
 * No node was created: [failedStage] failed with [code].
 */
class CreateFailed(val failedStage: String, val code: String) : CreateResult()

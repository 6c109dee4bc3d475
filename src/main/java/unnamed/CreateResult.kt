package unnamed

/**
 * The outcome of an add_task call: [Created], [PartiallyCreated] or [CreateFailed].
 */
sealed class CreateResult

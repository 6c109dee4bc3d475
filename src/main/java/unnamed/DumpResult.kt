package unnamed

/**
 * The outcome of a get_tasks call: [DumpText] or [DumpError].
 */
sealed class DumpResult

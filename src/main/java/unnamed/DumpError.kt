package unnamed

/**
 * get_tasks failed with [code].
 */
class DumpError(val code: String) : DumpResult()

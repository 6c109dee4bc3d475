package unnamed

/**
 * The tree of main as get_tasks prints it.
 */
class DumpText(val text: String) : DumpResult()

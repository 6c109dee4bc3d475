package unnamed

/** The counts of the pages' lists, one entry a page. */
class PageCounts(@JvmField val entries: List<FilterEntry>)

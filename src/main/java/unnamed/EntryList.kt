package unnamed

/** The nodes of a tree as loaded from its projection. */
class EntryList(val entries: List<TaskNode>)

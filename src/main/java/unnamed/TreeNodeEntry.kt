package unnamed

/** A list row that stands for a tree node, as opposed to a date header. */
interface TreeNodeEntry : TreeEntry

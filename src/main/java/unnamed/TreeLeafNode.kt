package unnamed

/** A node row of its own; [focused] when its title holds the cursor. */
class TreeLeafNode(
    id: String,
    text: String,
    level: Int,
    checked: Boolean,
    priority: Int,
    repeating: Boolean,
    childCount: Int,
    collapsed: Boolean,
    time: Long,
    label: String?,
    showTime: Boolean,
    filters: List<Int>,
    val focused: Boolean,
) : TreeNodeItem(id, text, level, checked, priority, repeating, childCount, collapsed, time, label, showTime, filters)

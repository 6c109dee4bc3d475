package unnamed

/** A node row of its own. */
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
    focused: Boolean,
    key: String = id,
) : TreeNodeItem(id, text, level, checked, priority, repeating, childCount, collapsed, time, label, showTime, filters, focused, key)

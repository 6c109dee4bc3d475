package unnamed

/**
 * A node row that also draws [children] as lines inside it, each indented by its level below
 * this node's; [showSubtitles] lets dated children show their time line.
 */
class TreeGroupNode(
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
    val children: List<TreeNodeItem>,
    val showSubtitles: Boolean,
    key: String = id,
) : TreeNodeItem(id, text, level, checked, priority, repeating, childCount, collapsed, time, label, showTime, filters, focused, key)

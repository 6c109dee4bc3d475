package unnamed

/**
 * A node as the list shows it. [level] is its depth in the tree, [time] its scheduled epoch day
 * (0 when none), [label] a time text shown under the title, [showTime] whether the row shows its
 * day, [filters] the colours of the other lists the node is in, [focused] whether its title holds
 * the cursor, [key] what tells its row apart from the node's other rows.
 */
sealed class TreeNodeItem(
    val id: String,
    val text: String,
    val level: Int,
    val checked: Boolean,
    val priority: Int,
    val repeating: Boolean,
    val childCount: Int,
    val collapsed: Boolean,
    val time: Long,
    val label: String?,
    val showTime: Boolean,
    val filters: List<Int>,
    val focused: Boolean,
    val key: String,
) : TreeNodeEntry {
    fun depth(): Int = level

    fun timeLabel(): String? = label

    fun showsTime(): Boolean = showTime

    override fun timestamp(): Long = time
}

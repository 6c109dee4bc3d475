package unnamed

/**
 * A node as the list shows it. [level] is its depth in the tree, [time] its scheduled epoch day
 * (0 when none), [label] a time text shown under the title, [showTime] whether the row shows its
 * day, [filters] the colours of the other lists the node is in.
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
) : TreeNodeEntry {
    fun depth(): Int = level

    fun timeLabel(): String? = label

    fun showsTime(): Boolean = showTime

    override fun timestamp(): Long = time
}

package unnamed

/** How many nodes of a list are open and how many are completed, as its tab counts them. */
class FilterCounts(
    @JvmField val openCount: Int,
    @JvmField val doneCount: Int,
) {
    companion object {
        /** Counts the nodes of [tree] on the epoch day [today], their content read from [main]. */
        @JvmStatic
        fun of(tree: CatalogSnapshot, main: CatalogSnapshot, today: Long): FilterCounts {
            var open = 0
            var done = 0
            val pending = ArrayDeque<TreeNode>(tree.items)
            while (pending.isNotEmpty()) {
                val node = pending.removeFirst()
                val content = main.findEntry(node.id) ?: node
                if (isCompleted(content, today)) done++ else open++
                pending.addAll(node.children())
            }
            return FilterCounts(open, done)
        }

        /**
         * Whether [node] counts as completed on the epoch day [today]: a repeating node when it was
         * completed on that day, any other node once it has a completion day.
         */
        @JvmStatic
        fun isCompleted(node: TreeNode, today: Long): Boolean {
            val schedule = node.schedule
            return if (schedule.openDays().isNotEmpty() || schedule.occursOn(today)) {
                DateConverter(today) in schedule.completedDates
            } else {
                schedule.completedDates.isNotEmpty()
            }
        }
    }
}

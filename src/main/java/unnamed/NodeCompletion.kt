package unnamed

/**
 * The done flag of Main's checkbox.
 */
object NodeCompletion {
    /**
     * The completion that makes [node] count as done on [today] (an epoch day), or null: for a
     * node that repeats on that day, today's occurrence when it is closed; for a scheduled node, its
     * day when it is closed; otherwise today when the node is checked.
     */
    @JvmStatic
    fun completionFor(node: TreeNode, today: Long): DateConverter? {
        val schedule = node.schedule
        val due = schedule.dueDate
        val day = when {
            schedule.occursOn(today) -> DateConverter(today)
            due != null -> due
            else -> return if (node.checked != 0) DateConverter(today) else null
        }
        return if (day in schedule.completedDates) day else null
    }
}

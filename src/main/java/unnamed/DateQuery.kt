package unnamed

/** The day a node is scheduled on, if any, and the week days (0 to 6) it repeats on. */
class DateQuery(
    private val dueDate: DueDate?,
    private val tagIds: Set<Int>,
) {
    fun dueDate(): DueDate? = dueDate

    fun tagIds(): Set<Int> = tagIds
}

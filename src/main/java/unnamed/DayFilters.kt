package unnamed

/** The filter ids that have items on each day of the shown month, by day of month. */
interface DayFilters {
    val filtersByDay: Map<Int, Set<Int>>
}

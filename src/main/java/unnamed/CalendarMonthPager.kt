package unnamed

/**
 * The month the calendar pages through (month 1 to 12 of year), with what each of its days holds:
 * the day's header row and, from [DayFilters], the ids of the lists with entries that day.
 */
interface CalendarMonthPager : DayFilters {
    val eventsByDay: Map<Int, TreeEntry>
    val year: Int
    val month: Int

    fun nextMonth()

    fun previousMonth()
}

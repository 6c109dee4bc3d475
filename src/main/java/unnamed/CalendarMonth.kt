package unnamed

/** A month of the calendar: [month] runs 1 to 12. */
data class CalendarMonth(val year: Int, val month: Int)

package unnamed

import java.time.LocalDate

typealias CalendarDate = com.prolificinteractive.materialcalendarview.CalendarDay

/** The day as a date; the calendar counts its months from 0. */
val CalendarDate.localDate: LocalDate
    get() = LocalDate.of(year, month + 1, day)

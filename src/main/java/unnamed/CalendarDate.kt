package unnamed

typealias CalendarDate = com.prolificinteractive.materialcalendarview.CalendarDay

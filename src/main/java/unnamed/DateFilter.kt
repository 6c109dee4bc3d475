package unnamed

/** The date picker's view of the focused node. */
class DateFilter(@JvmField val query: DateQuery)

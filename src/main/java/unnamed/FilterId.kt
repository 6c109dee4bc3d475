package unnamed

/** The id of a filter list. */
data class FilterId(val value: String)

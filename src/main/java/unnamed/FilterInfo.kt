package unnamed

/**
 * A list as stored in filters.db.
 */
data class FilterInfo(val filterId: String, val title: String, val color: Int, val lexorank: String)

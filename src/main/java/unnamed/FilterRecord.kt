package unnamed

/** A stored filter list: its id, title, colour and query code. */
data class FilterRecord(val id: String, val title: String, val color: Int, val query: String)

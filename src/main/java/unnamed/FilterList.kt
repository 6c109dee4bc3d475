package unnamed

/** The lists of the filters sheet in their order, and the [current] one, which the screen shows. */
data class FilterList(val items: List<FilterItem>, val current: FilterItem) : List<FilterItem> by items

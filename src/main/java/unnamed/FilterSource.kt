package unnamed

/** The lists the filters sheet shows, and the one currently selected. */
interface FilterSource {
    val filters: List<FilterItem>

    fun selectedFilter(): FilterItem
}

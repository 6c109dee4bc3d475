package unnamed

/** The counts of the list [id], or null while they are not known. */
class FilterEntry(
    private val id: String,
    private val value: FilterCounts?,
) {
    fun getId(): String = id

    fun getValue(): FilterCounts? = value
}

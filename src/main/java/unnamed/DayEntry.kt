package unnamed

/**
 * A list entry that falls on a day: its [getRange] when it has one, else its own day
 * ([getTimestamp], an epoch day), and the lists it belongs to.
 */
interface DayEntry : TreeEntry {
    fun getRange(): DayRange?

    fun getTimestamp(): Long

    fun getFilters(): List<EntryFilter>
}

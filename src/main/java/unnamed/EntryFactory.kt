package unnamed

/** Creates the entry that opens a filter on a screen. */
interface EntryFactory {
    fun createEntry(id: String, screen: FilterScreen): SelectionEntry
}

package unnamed

/** The open filter entries and the selected one; changes hold lock. */
interface EntrySelection {
    val lock: Any
    val entries: List<SelectionEntry>

    fun state(): SelectionState

    fun open(entry: SelectionEntry)

    fun selectById(id: String)
}

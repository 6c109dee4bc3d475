package unnamed

/** The selected entry of an EntrySelection. */
interface SelectionState {
    val selected: SelectionEntry
}

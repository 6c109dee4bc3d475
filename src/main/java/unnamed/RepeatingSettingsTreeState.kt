package unnamed

/** The RepeatingSettings state: the week days the focused node repeats on, in place of the keyboard. */
class RepeatingSettingsTreeState(
    host: TextInputHost,
    tree: CatalogSnapshot,
    lines: List<Any?>,
    entry: FocusedEntry,
    selected: FilterItem,
    canUndo: Boolean,
) : FocusedNodeState(host, tree, lines, entry, selected, canUndo), DaySelectionScreenState {
    @Suppress("UNCHECKED_CAST")
    override fun selectedDays(): Set<Int> = entry.content.schedule.openDays() as Set<Int>

    /** Repeats the node from today on the selected days with [day] turned on or off. */
    override fun toggleDay(day: Int) {
        val days = selectedDays()
        host.execute(SetValuesOperation("main", entry.content.id, if (day in days) days - day else days + day))
    }

    override fun toString(): String = "RepeatingSettings"
}

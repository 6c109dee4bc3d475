package unnamed

/** The Calendar state: the date picker in place of the keyboard schedules the focused node. */
class CalendarTreeState(
    host: TextInputHost,
    tree: CatalogSnapshot,
    lines: List<Any?>,
    entry: FocusedEntry,
    selected: FilterItem,
    canUndo: Boolean,
) : FocusedNodeState(host, tree, lines, entry, selected, canUndo), FilterScreenState {
    override fun filter(): DateFilter = DateFilter(getActions().search)

    /** Schedules the node on [day]; picking the day it is scheduled on takes the day back. */
    override fun setEpochDay(day: Long) {
        val id = entry.content.id
        if (entry.content.schedule.dueDate?.value == day) {
            host.execute(UnscheduleOperation("main", id))
        } else {
            host.execute(ScheduleOperation(day, "main", id))
        }
    }

    override fun editRepeat() = host.showPanel(RepeatingPanel)

    override fun toString(): String = "Calendar"
}

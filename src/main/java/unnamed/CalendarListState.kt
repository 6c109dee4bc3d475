package unnamed

/**
 * The View state of the calendar list: the days of [month] that have nodes, each node on the day of
 * its row. The calendar has no tree of its own; a node added there goes to main, on today.
 */
class CalendarListState(
    host: TextInputHost,
    lines: List<Any?>,
    filters: List<FilterItem>,
    selected: FilterItem,
    includeCompleted: Boolean,
    private val month: CalendarMonth,
) : TreeScreenState(host, lines, filters, selected, includeCompleted, null), CalendarScreenState {
    override fun year(): Int = month.year

    override fun month(): Int = month.month

    override fun showMonth(month: CalendarMonth) = host.showMonth(month)

    override fun completionDay(item: TreeNodeItem): Long = item.time

    override fun dismiss() {
        val id = AsyncOps.newId().toString()
        host.execute(CreateAction("main", id, null))
        host.execute(ScheduleOperation(TimeSource().currentTime(), "main", id))
        host.focus(FocusedLine(id, id + "@" + TimeSource().currentTime()))
    }
}

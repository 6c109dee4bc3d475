package unnamed

/**
 * The Calendar state: the keyboard panel shows the date picker for the focused node. Picking a day
 * schedules the node on it.
 */
interface FilterScreenState : TreeState {
    /** The focused node's day and repeat days, or null while no node is focused. */
    fun filter(): DateFilter?

    /** Schedules the focused node on the epoch day [day]. */
    fun setEpochDay(day: Long)

    /** Shows the repeat days of the focused node instead of the date picker. */
    fun editRepeat()
}

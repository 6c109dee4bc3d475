package unnamed

/** The View state of the calendar list: the header's month calendar shows [month] of [year]. */
interface CalendarScreenState : EmptyTreeState {
    fun year(): Int

    fun month(): Int
}

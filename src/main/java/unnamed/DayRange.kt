package unnamed

/** The span of days an entry is shown for, starting on [time], an epoch day. */
interface DayRange {
    val time: Long
}

package unnamed

/** The RepeatingSettings state: the keyboard panel shows the week days the focused node repeats on. */
interface DaySelectionScreenState : TreeState {
    /** The selected week days, 0 to 6. */
    fun selectedDays(): Set<Int>

    /** Turns repeating on [day] on when it is off, and off when it is on. */
    fun toggleDay(day: Int)
}

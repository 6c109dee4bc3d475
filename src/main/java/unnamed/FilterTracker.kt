package unnamed

/** Tracks the current filter list. */
interface FilterTracker {
    fun current(): FilterId

    fun setCurrent(id: FilterId)
}

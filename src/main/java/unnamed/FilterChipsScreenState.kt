package unnamed

/** The FiltersSelector state: the keyboard panel shows the lists the focused node is in. */
interface FilterChipsScreenState : TreeState, FilterSource {
    /** Puts the focused node into the list [filter], or takes it out when it is in it. */
    fun selectFilter(filter: FilterItem)
}

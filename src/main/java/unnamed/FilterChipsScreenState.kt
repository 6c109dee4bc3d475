package unnamed

/** The FiltersSelector state: the keyboard panel shows the lists the focused node is in. */
interface FilterChipsScreenState : TreeState

package unnamed

/** The filter chips grid of the select-filters panel. */
class FiltersGridHolder(@JvmField val kind: Int, @JvmField val list: Any?)

package unnamed

/** The sheet sits collapsed below the list. */
class CompactPanel(@JvmField val panel: SheetPanel) : SheetMode

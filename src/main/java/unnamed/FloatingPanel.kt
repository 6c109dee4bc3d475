package unnamed

/** The sheet floats over the list. */
class FloatingPanel(@JvmField val panel: SheetPanel) : SheetMode

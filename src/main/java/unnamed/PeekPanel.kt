package unnamed

/** The sheet shows only its peek height over the list. */
class PeekPanel(@JvmField val panel: SheetPanel) : SheetMode

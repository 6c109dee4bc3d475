package unnamed

/** The sheet fills the screen when expanded. */
class FullPanel(@JvmField val panel: SheetPanel) : SheetMode

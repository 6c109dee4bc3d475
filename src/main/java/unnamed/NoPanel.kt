package unnamed

/** No sheet is shown. */
object NoPanel : SheetMode

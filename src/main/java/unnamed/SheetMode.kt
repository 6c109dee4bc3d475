package unnamed

/** How the filters sheet is laid out beside the editor, each with the [SheetPanel] it drives. */
sealed interface SheetMode

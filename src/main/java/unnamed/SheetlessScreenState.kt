package unnamed

/** The TextInput state: a line is focused with the keyboard open, and the sheet is hidden. */
interface SheetlessScreenState : TreeState

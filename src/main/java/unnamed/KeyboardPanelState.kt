package unnamed

/** The panel open in place of the keyboard below a focused line. */
sealed interface KeyboardPanelState

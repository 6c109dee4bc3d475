package unnamed

/** No panel is open: the focused line shows the keyboard. */
object TextKeyboard : KeyboardPanelState {
    override fun toString(): String = "Keyboard"
}

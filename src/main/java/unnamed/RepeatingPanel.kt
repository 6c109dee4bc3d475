package unnamed

/** The keyboard panel shows the week days the focused node repeats on. */
object RepeatingPanel : KeyboardPanelState {
    override fun toString(): String = "RepeatingPanel"
}

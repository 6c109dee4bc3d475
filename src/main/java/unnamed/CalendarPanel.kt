package unnamed

/** The keyboard panel shows the date picker. */
object CalendarPanel : KeyboardPanelState {
    override fun toString(): String = "CalendarPanel"
}

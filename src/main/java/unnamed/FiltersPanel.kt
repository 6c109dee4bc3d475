package unnamed

/** The keyboard panel shows the lists the focused node is in. */
object FiltersPanel : KeyboardPanelState {
    override fun toString(): String = "FiltersPanel"
}

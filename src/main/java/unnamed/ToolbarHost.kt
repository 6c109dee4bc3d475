package unnamed

/** Runs the keyboard panel's actions on the focused node. */
interface ToolbarHost {
    fun onAction(action: PanelAction)
}

package unnamed

/** The panel that builds the next state, and the mode it stands for. */
class PanelChoice(
    @JvmField val panel: EditorPanel,
    @JvmField val mode: EditorMode,
)

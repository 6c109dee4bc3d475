package unnamed

/** The header title of an editor state: the list's name in its colour. */
class PanelTitle(
    @JvmField val color: Int,
    @JvmField val text: String,
)

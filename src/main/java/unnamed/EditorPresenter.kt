package unnamed

/** The presenter of the tree editor that the main activity holds while the screen is shown. */
interface EditorPresenter

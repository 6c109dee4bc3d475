package unnamed

/** The screen a filter entry opens on. */
object FilterScreen

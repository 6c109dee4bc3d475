package unnamed

/** The tree list's listener for its rows being attached. */
class TreeAttachListener

package unnamed

/** An event of the focused line that the TextInput state passes on to its [EventSink]. */
interface TreeEvent

package unnamed

/** StateFlowHolder's pending state. */
class PendingState(val holder: StateFlowHolder) : ScreenState

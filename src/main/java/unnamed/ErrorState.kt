package unnamed

/** StateFlowHolder's error state. */
class ErrorState(val holder: StateFlowHolder) : ScreenState

package unnamed

/** StateFlowHolder's ready state. */
class ReadyState(val holder: StateFlowHolder) : ScreenState

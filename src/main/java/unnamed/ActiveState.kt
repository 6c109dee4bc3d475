package unnamed

/** StateFlowHolder's active state. */
class ActiveState(val holder: StateFlowHolder) : ScreenState

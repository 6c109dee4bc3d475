package unnamed

/** StateFlowHolder's initial state. */
class InitialState(val holder: StateFlowHolder) : ScreenState

package unnamed

/** A state of StateFlowHolder's screen: initial, active, pending, error or ready. */
interface ScreenState

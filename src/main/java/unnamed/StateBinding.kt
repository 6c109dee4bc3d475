package unnamed

/** The page registry and the startup job that fills it. */
class StateBinding(val scheduler: ViewStateHolder, val task: Any?)

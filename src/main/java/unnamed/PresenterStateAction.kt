package unnamed

/** The presenter's handlers that log which of its combined inputs changed. */
typealias PresenterStateAction = FlagChangeReporter

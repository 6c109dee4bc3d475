package unnamed

object ConstraintTrackingWorkerHelper {
    @JvmField
    val TAG: String = LogTags.tag("ConstraintTrkngWrkr")

    // Waits for the first tracked constraints state and returns its code
    @JvmStatic
    suspend fun runWorkAttempt(tracker: ConstraintsTracker, spec: WorkSpecRecord): Int {
        val states = TransformFlow(tracker.track(spec), ConstraintStateBlock(spec, null, 1), 2)
        // This suspends until the first state that passes the filter arrives. Collection stops
        // after that, so later constraint changes are ignored.
        val state = FlowTerminal.first(FilteredFlow(2, states))
        return (state as ConstraintsState).code
    }
}

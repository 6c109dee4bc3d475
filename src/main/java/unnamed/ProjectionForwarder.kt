package unnamed

/**
 * Mirrors a registered tree into its controller: kind 0 sets each snapshot as the controller's
 * state, kind 1 passes each event on to the controller's events.
 */
class ProjectionForwarder(private val controller: MainProjectionController, completion: Any?, private val kind: Int) : BinaryFunction {
    override fun invoke(value: Any?, continuation: Any?): Any? {
        if (kind == 0) {
            controller.state.value = value as CatalogSnapshot
        } else {
            controller.eventFlow.tryEmit(value!!)
        }
        return Unit
    }
}

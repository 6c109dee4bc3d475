package unnamed

/** Reads an outcome that is either a value or a [ResultFailure]. */
object ResultInspector {
    fun exceptionOrNull(outcome: Any?): Throwable? = (outcome as? ResultFailure)?.exception
}

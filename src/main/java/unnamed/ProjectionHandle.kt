package unnamed

/**
 * A projection the materializer dispatches to: kind 0 a plan tree's [Projection], any other kind
 * the [MainProjection].
 */
class ProjectionHandle(val kind: Int, val target: Any) {
    suspend fun reset() {
        if (kind == 0) (target as Projection).reset() else (target as MainProjection).reset()
    }
}

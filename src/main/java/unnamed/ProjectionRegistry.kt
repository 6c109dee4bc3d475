package unnamed

/**
 * The plan trees whose projections the journal may be replayed into: the trees in memory.
 */
class ProjectionRegistry(private val trees: () -> Collection<Session>) {
    fun list(): List<Session> = trees().filter { it.name != "main" }
}

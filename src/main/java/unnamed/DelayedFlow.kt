/*
 * Collects upstream through a DelayedCollector that wraps the given collector with delayMillis, so
 * every emission goes through that wrapper.
 */
package unnamed

class DelayedFlow(
    val upstream: Flow,
    val delayMillis: Long
) : Flow {

    override suspend fun collect(
        collector: FlowCollector
    ) {

        val delayedCollector =
            DelayedCollector(
                collector,
                delayMillis
            )

        upstream.collect(
            delayedCollector
        )
    }
}

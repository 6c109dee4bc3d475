package unnamed

/** Holds the current time and hands each new value to a collector. */
interface TimeWatcher {
    suspend fun awaitUpdate(collector: Collector): Nothing

    val value: TimePoint
}

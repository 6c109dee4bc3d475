package unnamed

/** Suspends until the storage session has applied every command handed to it so far. */
suspend fun awaitIdle(work: StorageSession) {
    work.awaitIdle()
}

/*
 * Awaits a task; the first function does so only while pending, then hands its result to
 * ResultHandler.
 */
package unnamed

suspend fun RepoSyncCoroutine(repo: PendingTask) {
    if (!repo.isPending()) {
        return
    }
    val result = repo.await()
    ResultHandler.handle(result)
}

suspend fun RepoAwaitCoroutine(repo: PendingTask): Any? {
    return repo.await()
}

package unnamed

import kotlinx.coroutines.CompletableDeferred

/**
 * Holds the worker while a backup copies the databases: [paused] once it waits, until [resume].
 */
class BackupPause(val paused: CompletableDeferred<Unit>, val resume: CompletableDeferred<Unit>) : SessionMessage

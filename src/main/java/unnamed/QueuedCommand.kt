package unnamed

import kotlinx.coroutines.CompletableDeferred

/**
 * A command waiting for the worker, with its ack and, when asked for, its commit report.
 */
class QueuedCommand(
    val command: NamedValue,
    val ack: CompletableDeferred<Any?>,
    val postCommitAck: CompletableDeferred<CommitReport?>?,
) : SessionMessage

/*
 * Runs all storage work for a session on one worker coroutine that drains a bounded channel in
 * arrival order. Callers post commands, tree registrations, tree removals and backup pauses, each
 * carrying deferreds that the worker completes. For a command, the worker resolves the affected
 * trees, snapshots them, builds the changes, appends the events to the journal, publishes them to
 * each tree and then acknowledges. Any failure after the snapshots restores the trees. treeMap,
 * lastTimestamp and lastCommitTimestamp are written only by the worker, and backupJob is shared
 * with callers under backupLock. release closes the channel and fails whatever is still queued
 * through closeSession.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * ioScope supplies the journal append, the store and the store task, and syncLock supplies
 * changeSignal and publish, which are used after every journal write.
 */
class StorageSession(
    dispatchers: HistoryUtils.Companion,
    private val ioScope: ContentConverter,
    private val syncLock: EventBatchBuilder,
    private val storageDelegate: StorageReadiness,
    private val clock: TimeSource,
    private val errorReporter: MainThreadPoster,
    private val statusReporter: CommandStatusReporter,
    private val scope: CoroutineScope
) : EngineFactory, SessionOwner {

    /**
     * Last value handed out by nextTimestamp; it rises by at least one on each call.
     */
    private var lastTimestamp = 0L
    /**
     * Sequence of the latest journal write, reported in every CommandApplied.
     */
    private var lastCommitTimestamp = 0L

    /**
     * Resume token of the single active backup pause, or null; read and written only under
     * backupLock.
     */
    private var backupJob: CompletableDeferred<Unit>? = null

    /**
     * Holds at most 256 pending messages: trySend in enqueueCommand fails when it is full, while
     * send in the suspending methods waits.
     */
    private val commandChannel = Channel<SessionMessage>(256)
    private val treeMap = LinkedHashMap<String, Session>()
    private val backupLock = Any()

    // Non-zero once the session no longer accepts work.
    @Volatile
    var closeState = 0

    /**
     * Commands are accepted only while this value is StorageState.Ready.
     */
    private val stateFlow: StateFlow<*> = storageDelegate.manifestFile

    // Single worker that applies queued messages in order.
    val workerJob: Job = scope.launch {
        // When the loop ends by StopMessage, by a closed channel or by cancellation, cancelBackup
        // completes any outstanding pause token and clears the slot for the next pause.
        try {
            for (message in commandChannel) {
                when (message) {
                    is QueuedCommand -> processCommand(message)
                    is BackupPause -> runBackup(message)
                    is TreeCheckpointMessage -> {
                        // A checkpoint under an existing name replaces the earlier tree.
                        treeMap[message.tree.name] = message.tree
                        message.done.complete(Unit)
                    }
                    is RemoveTreeMessage -> {
                        // Removing an unknown id changes nothing, but done still completes.
                        treeMap.remove(message.treeId)
                        message.done.complete(Unit)
                    }
                    is StopMessage -> break
                }
            }
        } finally {
            cancelBackup()
        }
    }

    /**
     * Never suspends. It returns a handle at once, and the worker completes the handle later, or
     * it is completed here with CommandFailed. A null reply is replaced by an already completed
     * deferred holding null.
     */
    fun enqueueCommand(command: NamedValue, reply: CompletableDeferred<CommitReport?>?): CommitHandle {
        var status = CommandStatus.RUNTIME_NOT_READY
        val result = CompletableDeferred<Any?>()
        if (closeState == 0 && stateFlow.value == StorageState.Ready) {
            if (commandChannel.trySend(QueuedCommand(command, result, reply)).isFailure) {
                // If the session closed between the two checks, the status stays RUNTIME_NOT_READY
                // instead of QUEUE_FULL.
                if (closeState == 0) {
                    status = CommandStatus.QUEUE_FULL
                }
                statusReporter.report(command, status)
                reply?.complete(null)
                result.complete(CommandFailed(status))
            }
            return CommitHandle(result, reply ?: CompletableDeferred(null))
        }
        statusReporter.report(command, status)
        reply?.complete(null)
        result.complete(CommandFailed(status))
        return CommitHandle(result, reply ?: CompletableDeferred(null))
    }

    private fun nextTimestamp(): Long {
        val nextTime = clock.currentMillis()
        // Values stay strictly increasing even if the clock stalls or goes back: last 1000 with
        // clock 1000 gives 1001, then clock 990 gives 1002, then clock 1005 gives 1005.
        lastTimestamp = if (nextTime > lastTimestamp) nextTime else lastTimestamp + 1L
        return lastTimestamp
    }

    private suspend fun processCommand(command: QueuedCommand) {
        val cmd = command.command
        val postCommitAck = command.postCommitAck
        val ack = command.ack

        // A flush skips tree lookup and planning. postCommitAck gets null even when the flush
        // failed, because flushTree reports that failure through ack.
        if (cmd is FlushCommand) {
            try {
                flushTree(cmd, ack)
            } catch (e: CancellationException) {
                postCommitAck?.cancel(e)
                throw e
            }
            postCommitAck?.complete(null)
            return
        }

        // An unknown tree is allowed only for a DayChangeOperation, or for "calendar" when
        // CommandRules.canCreateTree accepts the command.
        if (!treeMap.containsKey(cmd.name) && cmd !is DayChangeOperation &&
            !(cmd.name == "calendar" && CommandRules.canCreateTree(cmd))) {
            fail(command, CommandStatus.TREE_NOT_FOUND)
            return
        }

        // A CommandRejectedException keeps its own status, and any other error becomes
        // INVALID_PAYLOAD. Cancellation cancels both deferreds and is rethrown, which stops the
        // worker.
        val handles = try {
            HistoryUtils.computeAffected(cmd, treeMap)
        } catch (e: CancellationException) {
            postCommitAck?.cancel(e)
            ack.cancel(e)
            throw e
        } catch (e: CommandRejectedException) {
            fail(command, e.status)
            return
        } catch (e: Throwable) {
            errorReporter.log(this, "Could not resolve mutation targets: ${e.message}")
            fail(command, CommandStatus.INVALID_PAYLOAD)
            return
        }

        val checkpoints = try {
            // These pre-change snapshots, keyed by the Session object, are the rollback points for
            // every later failure.
            handles.associateWith { it.currentSnapshot() }
        } catch (e: CancellationException) {
            postCommitAck?.cancel(e)
            ack.cancel(e)
            throw e
        } catch (e: Throwable) {
            errorReporter.log(this, "Could not checkpoint mutation targets: ${e.message}")
            fail(command, CommandStatus.INVALID_PAYLOAD)
            return
        }

        val startSeq = nextTimestamp()
        val result = CommandContext(startSeq, clock.currentTime())
        // Planning may already have changed the trees, so each failure branch from here on
        // restores the snapshots.
        val plan = try {
            HistoryUtils.buildChanges(cmd, treeMap, result)
        } catch (e: CancellationException) {
            rollbackTrees(checkpoints)
            postCommitAck?.cancel(e)
            ack.cancel(e)
            throw e
        } catch (e: CommandRejectedException) {
            rollbackTrees(checkpoints)
            fail(command, e.status)
            return
        } catch (e: Throwable) {
            rollbackTrees(checkpoints)
            errorReporter.log(this, "Command planning failed: ${e.message}")
            fail(command, CommandStatus.INVALID_PAYLOAD)
            return
        }

        // No events means nothing is journaled and nothing is rolled back: the current head and
        // the unchanged lastCommitTimestamp are reported.
        if (plan.events.isEmpty()) {
            val headSequence = currentTimestampFor(cmd.name)
            postCommitAck?.complete(null)
            ack.complete(CommandApplied(headSequence, lastCommitTimestamp))
            return
        }

        val afterHeads = try {
            handles.associate { it.name to it.currentSnapshot() }
        } catch (e: CancellationException) {
            rollbackTrees(checkpoints)
            postCommitAck?.cancel(e)
            ack.cancel(e)
            throw e
        } catch (e: Throwable) {
            rollbackTrees(checkpoints)
            errorReporter.log(this, "Could not checkpoint applied mutation: ${e.message}")
            fail(command, CommandStatus.INVALID_PAYLOAD)
            return
        }

        @Suppress("UNCHECKED_CAST")
        val appended = try {
            // If the append fails, the trees are rolled back so that memory does not hold changes
            // the journal lacks.
            ioScope.append(plan.events) as List<JournalCommand>
        } catch (e: CancellationException) {
            rollbackTrees(checkpoints)
            postCommitAck?.cancel(e)
            ack.cancel(e)
            throw e
        } catch (e: Throwable) {
            rollbackTrees(checkpoints)
            errorReporter.log(this, "Command journal append failed: ${e.message}")
            fail(command, CommandStatus.PERSISTENCE_FAILURE)
            return
        }
        // The highest appended sequence becomes the commit point. trySend on changeSignal does not
        // suspend the worker.
        lastCommitTimestamp = appended.maxOf { it.sequence }
        (syncLock.changeSignal as Channel<Unit>).trySend(Unit)

        val groupedByTree = plan.events.groupBy { it.treeId }
        // Events are published only after the journal append succeeds, and events for trees not in
        // treeMap are skipped.
        groupedByTree.forEach { (treeId, batchEvents) ->
            val node = treeMap[treeId] ?: return@forEach
            node.publishEvents(ArrayList(batchEvents.map { it.event }))
        }

        // Read after publishing, so the head reflects the new events.
        val nextHeadSequence = currentTimestampFor(cmd.name)
        if (postCommitAck != null) {
            val beforeHeads = checkpoints.mapKeys { it.key.name }
            postCommitAck.complete(CommitReport(cmd, beforeHeads, afterHeads, plan.events.toList()))
        }
        ack.complete(CommandApplied(nextHeadSequence, lastCommitTimestamp))
    }

    /**
     * Records a prune action at a fresh sequence, runs the store task, and publishes the resulting
     * commit point. It then signals paused and suspends on resume, so no other message is handled
     * until the caller releases the token.
     */
    private suspend fun runBackup(command: BackupPause) {
        try {
            val sequence = nextTimestamp()
            // Record the snapshot start in the journal store.
            val journal = (ioScope.second as StoreHolder).store
            journal.executor.execute(journal.scope, StorePruneAction(journal, sequence, null, 1))
            lastCommitTimestamp = (ioScope.runStoreTask() as Number).toLong()
            (syncLock.changeSignal as Channel<Unit>).trySend(Unit)
            syncLock.publish(lastCommitTimestamp)
            command.paused.complete(Unit)
            command.resume.await()
        } catch (e: CancellationException) {
            command.paused.cancel(e)
            throw e
        } catch (t: Throwable) {
            command.paused.completeExceptionally(t)
            // The slot is cleared only if it still holds this pause's token.
            synchronized(backupLock) { if (backupJob === command.resume) backupJob = null }
        }
    }

    /**
     * Performs the same journal steps as runBackup, then reports the flushed tree's snapshot
     * endTime, or 0 when the tree or snapshot is missing. Non-cancellation failures are reported
     * as PERSISTENCE_FAILURE through ack instead of being thrown.
     */
    private suspend fun flushTree(command: FlushCommand, ack: CompletableDeferred<Any?>) {
        try {
            val sequence = nextTimestamp()
            // Record the flush point in the journal store.
            val journal = (ioScope.second as StoreHolder).store
            journal.executor.execute(journal.scope, StorePruneAction(journal, sequence, null, 1))
            lastCommitTimestamp = (ioScope.runStoreTask() as Number).toLong()
            (syncLock.changeSignal as Channel<Unit>).trySend(Unit)
            syncLock.publish(lastCommitTimestamp)
            val headSequence = (treeMap[command.treeId]?.stateFlow?.value as CatalogSnapshot?)?.endTime ?: 0L
            ack.complete(CommandApplied(headSequence, lastCommitTimestamp))
        } catch (e: CancellationException) {
            ack.cancel(e)
            throw e
        } catch (t: Throwable) {
            errorReporter.log(this, "Flush failed: ${t.message}")
            val status = CommandStatus.PERSISTENCE_FAILURE
            statusReporter.report(command, status)
            ack.complete(CommandFailed(status))
        }
    }

    /**
     * Waits for storage readiness and claims the single pause slot. It then suspends until the
     * worker has reached the pause, and the finally block completes the token so the worker
     * continues. If the worker fails the pause, the exception from ack.await propagates after the
     * release.
     */
    suspend fun ensureStorageAvailable() {
        check(closeState == 0) { "Storage session is closed" }
        storageDelegate.awaitReady()
        val ack = CompletableDeferred<Unit>()
        val token = CompletableDeferred<Unit>()
        synchronized(backupLock) {
            // A second concurrent caller fails at once instead of waiting.
            if (backupJob != null) {
                throw IllegalStateException("Backup pause is already active")
            }
            backupJob = token
        }

        // Whether enqueueing and waiting succeed or fail, the token is released so the next pause
        // can start and a waiting worker resumes.
        try {
            commandChannel.send(BackupPause(ack, token))
            ack.await()
        } finally {
            releaseBackupLock(token)
        }
    }

    /**
     * A DayChangeOperation passes the tree check even when no tree exists. The result is
     * CommandApplied or CommandFailed.
     */
    suspend fun sync(): Any? = enqueueCommand(DayChangeOperation(clock.currentTime()), null).result.await()

    /**
     * Waits until the worker has handled every command queued before, with the journal flushed:
     * SessionIdle, or the failure the flush met.
     */
    suspend fun awaitIdle(): Any? {
        // The flush targets "main". Because the queue is handled in order, it completes only after
        // every earlier command.
        val ack = enqueueCommand(FlushCommand("main"), null).result.await()
        return if (ack is CommandApplied) SessionIdle else ack
    }

    /** The tree the worker holds under [treeId], or null. */
    fun tree(treeId: String): Session? = treeMap[treeId]

    /**
     * Registration goes through the worker so that treeMap changes only on the worker. After
     * release, closeSession fails done with an exception.
     */
    suspend fun writeTreeCheckpoint(node: Session) {
        check(closeState == 0) { "Storage session is closed" }
        val done = CompletableDeferred<Unit>()
        commandChannel.send(TreeCheckpointMessage(node, done))
        done.await()
    }

    private fun fail(command: QueuedCommand, status: CommandStatus) {
        statusReporter.report(command.command, status)
        command.postCommitAck?.complete(null)
        command.ack.complete(CommandFailed(status))
    }

    /**
     * A stale token is ignored, so a late release from an earlier pause cannot clear a newer one.
     * Completing the token wakes runBackup's wait on resume.
     */
    private fun releaseBackupLock(token: CompletableDeferred<Unit>) {
        synchronized(backupLock) {
            if (backupJob !== token) return
            backupJob = null
            token.complete(Unit)
        }
    }

    private fun cancelBackup() {
        // The token is read under the lock, and releaseBackupLock checks identity again before
        // clearing it.
        val token = synchronized(backupLock) { backupJob }
        if (token != null) releaseBackupLock(token)
    }

    private fun rollbackTrees(treesBeforeCommand: Map<Session, CatalogSnapshot>) {
        // Trees are restored in name order. Trees whose snapshot is still the same object are
        // skipped, and a failed restore is logged without stopping the others.
        treesBeforeCommand.entries.sortedWith(compareBy { it.key.name }).forEach { (node, state) ->
            if (node.stateFlow.value === state) return@forEach
            runCatching { node.replaceSnapshot(state) }
                .onFailure {
                    val s = "Tree rollback failed for ${node.name}: ${it.message}"
                    errorReporter.log(this, s)
                }
        }
    }

    suspend fun removeTree(treeId: String) {
        check(closeState == 0) { "Storage session is closed" }
        // The names main, today and calendar are rejected with IllegalArgumentException.
        require(!(treeId == "main" || treeId == "today" || treeId == "calendar"))
        val done = CompletableDeferred<Unit>()
        commandChannel.send(RemoveTreeMessage(treeId, done))
        done.await()
    }

    /**
     * Refuses further sends and fails every message still queued, as a closed session does.
     */
    fun release() {
        commandChannel.close()
        while (true) {
            // Drains messages left in the buffer after closing and fails each one, so no caller
            // keeps waiting on them.
            val message = commandChannel.tryReceive().getOrNull() ?: break
            closeSession(message)
        }
    }

    private fun currentTimestampFor(treeId: String): Long {
        // Falls back to the "main" tree's head, then to 0 when neither tree has a snapshot.
        val head = (treeMap[treeId]?.stateFlow?.value as CatalogSnapshot?)
                ?: (treeMap["main"]?.stateFlow?.value as CatalogSnapshot?)
        return head?.endTime ?: 0L
    }

    /**
     * Only the result deferred is exposed, with no post-commit report.
     */
    override fun create(command: NamedValue): Deferred<*> = enqueueCommand(command, null).result

    companion object {
        @JvmStatic
        fun closeSession(command: SessionMessage) {
            val ex = IllegalStateException("Storage session is closed")
            when (command) {
                is QueuedCommand -> {
                    command.postCommitAck?.complete(null)
                    command.ack.complete(CommandFailed(CommandStatus.RUNTIME_NOT_READY))
                }
                is TreeCheckpointMessage -> command.done.completeExceptionally(ex)
                is RemoveTreeMessage -> command.done.completeExceptionally(ex)
                is BackupPause -> {
                    command.paused.completeExceptionally(ex)
                    // The resume token is completed too, so nothing is left waiting on the pause.
                    command.resume.complete(Unit)
                }
                is StopMessage -> {}
            }
        }
    }
}

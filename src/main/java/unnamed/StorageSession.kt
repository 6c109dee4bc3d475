package unnamed

import java.util.concurrent.CancellationException

class StorageSession(
    dispatchers: SessionDependencies,
    private val ioScope: ContentConverter,
    private val syncLock: EventBatchBuilder,
    private val storageDelegate: RestoreTransaction,
    private val clock: TimeSource,
    private val errorReporter: MainThreadPoster,
    private val statusReporter: CommandStatusReporter,
    private val scope: cj0
) : EngineFactory {

    private var lastTimestamp = 0L
    private var lastCommitTimestamp = 0L

    private var backupJob: za0? = null

    private val commandChannel: gt = wf5.b(256, 6, null)
    private val treeMap = LinkedHashMap<String, Tree>()
    private val backupLock = Any()

    // Non-zero once the session no longer accepts work.
    @Volatile
    var closeState = 0

    private val stateFlow: tj4 = storageDelegate.manifestFile as tj4

    // Single worker that applies queued messages in order.
    private val workerJob: bj4 = yr0.g0(scope, null, null, {
        try {
            for (message in commandChannel) {
                when (message) {
                    is QueuedCommand -> processCommand(message)
                    is BackupPause -> runBackup(message)
                    is TreeCheckpointMessage -> {
                        treeMap[message.tree.id()] = message.tree
                        message.done.u0(Unit)
                    }
                    is RemoveTreeMessage -> {
                        treeMap.remove(message.treeId)
                        message.done.u0(Unit)
                    }
                    is StopMessage -> break
                }
            }
        } finally {
            // Ends any active pause when the worker stops, whether by StopMessage, cancellation or
            // error.
            cancelBackup()
        }
    }, 3)

    private fun enqueueCommand(command: NamedValue, reply: za0?): ContentConverter {
        var status = CommandStatus.RUNTIME_NOT_READY
        val result = rh5.c()
        // Work is accepted only while open and while the manifest state is ReadyState. Otherwise
        // it fails at once without queueing.
        if (closeState == 0 && stateFlow.value is ReadyState) {
            // A rejected send reports QUEUE_FULL while the session is open and RUNTIME_NOT_READY
            // once it has closed. Both callbacks are completed either way.
            if (commandChannel.s(QueuedCommand(command, result, reply)) is a40) {
                if (closeState == 0) {
                    status = CommandStatus.QUEUE_FULL
                }
                statusReporter.report(command, status)
                reply?.u0(null)
                result.u0(CommandFailed(status))
            }
            return ContentConverter(23, result, reply ?: za0(null))
        }
        statusReporter.report(command, status)
        reply?.u0(null)
        result.u0(CommandFailed(status))
        return ContentConverter(23, result, reply ?: za0(null))
    }

    private fun nextTimestamp(): Long {
        val nextTime = clock.currentMillis()
        // Keeps timestamps strictly increasing even if the clock stalls or goes back. With last =
        // 1000, a clock reading of 1000 gives 1001, and a later reading of 900 gives 1002.
        lastTimestamp = if (nextTime > lastTimestamp) nextTime else lastTimestamp + 1L
        return lastTimestamp
    }

    private suspend fun processCommand(command: QueuedCommand) {
        val cmd = command.command
        val postCommitAck = command.postCommitAck
        val ack = command.ack

        if (cmd is FlushCommand) {
            try {
                flushTree(cmd, ack)
            } catch (e: CancellationException) {
                postCommitAck?.S(e)
                throw e
            }
            postCommitAck?.u0(null)
            return
        }

        // Sync commands need no tree. The calendar tree may be missing only for a command that is
        // allowed to create it.
        if (!treeMap.containsKey(cmd.name) && cmd !is DayChangeOperation &&
            !(cmd.name == "calendar" && CommandRules.canCreateTree(cmd))) {
            fail(command, CommandStatus.TREE_NOT_FOUND)
            return
        }

        val handles = try {
            SessionDependencies.computeAffected(cmd, treeMap)
        } catch (e: CancellationException) {
            postCommitAck?.S(e)
            ack.S(e)
            throw e
        } catch (e: CommandRejectedException) {
            fail(command, e.status)
            return
        } catch (e: Throwable) {
            errorReporter.log(this, "Could not resolve mutation targets: ${e.message}")
            fail(command, CommandStatus.INVALID_PAYLOAD)
            return
        }

        // Heads are taken before planning so any failure from here to the journal append can
        // restore every affected tree.
        val checkpoints = try {
            handles.associateWith { it.head() }
        } catch (e: CancellationException) {
            postCommitAck?.S(e)
            ack.S(e)
            throw e
        } catch (e: Throwable) {
            errorReporter.log(this, "Could not checkpoint mutation targets: ${e.message}")
            fail(command, CommandStatus.INVALID_PAYLOAD)
            return
        }

        val startSeq = nextTimestamp()
        val result = CommandContext(startSeq, clock.currentTime())
        val plan = try {
            SessionDependencies.buildChanges(cmd, treeMap, result)
        } catch (e: CancellationException) {
            rollbackTrees(checkpoints)
            postCommitAck?.S(e)
            ack.S(e)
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

        // A plan with no events writes nothing and acks with the current head and the last commit
        // sequence.
        if (plan.events.isEmpty()) {
            val headSequence = currentTimestampFor(cmd.name)
            postCommitAck?.u0(null)
            ack.u0(CommandApplied(headSequence, lastCommitTimestamp))
            return
        }

        // After-heads are read before the append. If the append fails, the trees are still rolled
        // back to the checkpoints.
        val afterHeads = try {
            handles.associate { it.id() to it.head() }
        } catch (e: CancellationException) {
            rollbackTrees(checkpoints)
            postCommitAck?.S(e)
            ack.S(e)
            throw e
        } catch (e: Throwable) {
            rollbackTrees(checkpoints)
            errorReporter.log(this, "Could not checkpoint applied mutation: ${e.message}")
            fail(command, CommandStatus.INVALID_PAYLOAD)
            return
        }

        val appended: List<JournalEntry> = try {
            ioScope.appendJournalEvents(plan.events)
        } catch (e: CancellationException) {
            rollbackTrees(checkpoints)
            postCommitAck?.S(e)
            ack.S(e)
            throw e
        } catch (e: Throwable) {
            rollbackTrees(checkpoints)
            errorReporter.log(this, "Command journal append failed: ${e.message}")
            fail(command, CommandStatus.PERSISTENCE_FAILURE)
            return
        }
        // The commit sequence is the highest one the journal assigned, not the startSeq taken for
        // planning.
        lastCommitTimestamp = appended.maxOf { it.sequence }
        (syncLock.changeSignal as gt).s(Unit)

        // Events reach the in-memory trees only after the journal append succeeded. Trees removed
        // in the meantime are skipped.
        val groupedByTree = plan.events.groupBy { it.treeId }
        groupedByTree.forEach { (treeId, batchEvents) ->
            val node = treeMap[treeId] ?: return@forEach
            node.applyEvents(batchEvents.map { it.event })
        }

        val nextHeadSequence = currentTimestampFor(cmd.name)
        if (postCommitAck != null) {
            val beforeHeads = checkpoints.mapKeys { it.key.id() }
            postCommitAck.u0(CommitReport(cmd, beforeHeads, afterHeads, plan.events.toList()))
        }
        ack.u0(CommandApplied(nextHeadSequence, lastCommitTimestamp))
    }

    private suspend fun runBackup(command: BackupPause) {
        try {
            val sequence = nextTimestamp()
            // Record the snapshot start in the journal store.
            val journal = (ioScope.second as JournalWriter).store as JournalStore
            journal.executor.execute(journal.context, n14(journal, sequence, null, 1))
            lastCommitTimestamp = (ioScope.awaitWriterRetirement() as Number).toLong()
            (syncLock.changeSignal as gt).s(Unit)
            syncLock.publish(lastCommitTimestamp)
            command.paused.u0(Unit)
            // The worker suspends here until the pause token is completed. No queued message runs
            // while a pause is active.
            command.resume.R()
        } catch (e: CancellationException) {
            command.paused.S(e)
            throw e
        } catch (t: Throwable) {
            command.paused.I0(t)
            // Clears the pause only if it is still this one, so a newer pause is not dropped.
            synchronized(backupLock) { if (backupJob === command.resume) backupJob = null }
        }
    }

    private suspend fun flushTree(command: FlushCommand, ack: za0) {
        try {
            val sequence = nextTimestamp()
            // Record the flush point in the journal store.
            val journal = (ioScope.second as JournalWriter).store as JournalStore
            journal.executor.execute(journal.context, n14(journal, sequence, null, 1))
            lastCommitTimestamp = (ioScope.awaitWriterRetirement() as Number).toLong()
            (syncLock.changeSignal as gt).s(Unit)
            syncLock.publish(lastCommitTimestamp)
            // An unknown tree or a missing head reports sequence 0.
            val headSequence = (treeMap[command.treeId]?.headState()?.value as TreeHead?)?.sequence ?: 0L
            ack.u0(CommandApplied(headSequence, lastCommitTimestamp))
        } catch (e: CancellationException) {
            ack.S(e)
            throw e
        } catch (t: Throwable) {
            errorReporter.log(this, "Flush failed: ${t.message}")
            val status = CommandStatus.PERSISTENCE_FAILURE
            statusReporter.report(command, status)
            ack.u0(CommandFailed(status))
        }
    }

    suspend fun ensureStorageAvailable() {
        check(closeState == 0) { "Storage session is closed" }
        storageDelegate.awaitReady()
        val ack = rh5.c()
        val token = rh5.c()
        // Only one pause may be active. The token is both the lock owner and what the worker waits
        // on.
        synchronized(backupLock) {
            if (backupJob != null) {
                throw IllegalStateException("Backup pause is already active")
            }
            backupJob = token
        }

        // If enqueueing or waiting fails, the token is released so the next pause can start and a
        // waiting worker resumes.
        runCatching {
            commandChannel.g(BackupPause(ack, token))
        }.onFailure {
            releaseBackupLock(token)
            throw it
        }
        runCatching {
            ack.R()
        }.onFailure {
            releaseBackupLock(token)
            throw it
        }
    }

    suspend fun sync(): Any? = (enqueueCommand(DayChangeOperation(clock.currentTime()), null).first as za0).R()

    suspend fun writeTreeCheckpoint(node: Tree) {
        check(closeState == 0) { "Storage session is closed" }
        val done = rh5.c()
        commandChannel.g(TreeCheckpointMessage(node, done))
        done.R()
    }

    private fun fail(command: QueuedCommand, status: CommandStatus) {
        statusReporter.report(command.command, status)
        command.postCommitAck?.u0(null)
        command.ack.u0(CommandFailed(status))
    }

    private fun releaseBackupLock(token: za0) {
        synchronized(backupLock) {
            // Identity check: a stale token never releases a pause that replaced it.
            if (backupJob !== token) return
            backupJob = null
            token.u0(Unit)
        }
    }

    private fun cancelBackup() {
        // Read under the lock, but released through releaseBackupLock, which checks again that the
        // token is still current.
        val token = synchronized(backupLock) { backupJob }
        if (token != null) releaseBackupLock(token)
    }

    private fun rollbackTrees(treesBeforeCommand: Map<Tree, TreeHead>) {
        // Trees are restored in id order. A tree already at its checkpoint, compared by identity,
        // is left alone. A failed restore is logged and the rest still run.
        treesBeforeCommand.entries.sortedWith(compareBy { it.key.id() }).forEach { (node, state) ->
            if (node.headState().value === state) return@forEach
            runCatching { node.restore(state) }
                .onFailure {
                    val s = "Tree rollback failed for ${node.id()}: ${it.message}"
                    errorReporter.log(this, s)
                }
        }
    }

    suspend fun removeTree(treeId: String) {
        check(closeState == 0) { "Storage session is closed" }
        // The main, today and calendar trees cannot be removed.
        require(!(treeId == "main" || treeId == "today" || treeId == "calendar"))
        val done = rh5.c()
        commandChannel.g(RemoveTreeMessage(treeId, done))
        done.R()
    }

    private fun currentTimestampFor(treeId: String): Long {
        val head = (treeMap[treeId]?.headState()?.value as TreeHead?)
                ?: (treeMap["main"]?.headState()?.value as TreeHead?)
        return head?.sequence ?: 0L
    }

    override fun create(command: NamedValue): bu0 = enqueueCommand(command, null).first as za0

    companion object {
        @JvmStatic
        fun closeSession(command: SessionMessage) {
            val ex = IllegalStateException("Storage session is closed")
            when (command) {
                is QueuedCommand -> {
                    command.postCommitAck?.u0(null)
                    command.ack.u0(CommandFailed(CommandStatus.RUNTIME_NOT_READY))
                }
                is TreeCheckpointMessage -> command.done.I0(ex)
                is RemoveTreeMessage -> command.done.I0(ex)
                is BackupPause -> {
                    command.paused.I0(ex)
                    command.resume.u0(Unit)
                }
                is StopMessage -> {}
            }
        }
    }
}

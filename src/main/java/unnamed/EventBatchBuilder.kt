/*
 * Builds event batches and, by reading the same loosely typed fields as other types, drives a
 * command journal into projections. The builder path checks the required fields in build and then
 * casts each one into an EventBatch. The journal path runs under the Mutex held in autoMetadata:
 * materialize takes pending commands from the CommandJournal in transportName, checks them with
 * isValidBatch, sends them to projections through dispatchToProcessor, and deletes them once
 * applied. If a projection rejects a batch, rebuildProjection resets every projection and replays
 * the whole journal. pollUntil and publish repeat materialize until the oldest pending command is
 * newer than the given sequence.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// The fields are shared by several roles: the event builder, the journal materializer and the filter sheet.
class EventBatchBuilder {
    @JvmField var transportName: Any? = null
    @JvmField var logSource: Any? = null
    @JvmField var eventCode: Any? = null
    @JvmField var productId: Any? = null
    @JvmField var encodedPayload: Any? = null
    @JvmField var eventMillis: Any? = null
    @JvmField var uptimeMillis: Any? = null
    @JvmField var autoMetadata: Any? = null
    @JvmField var extensionBytes: Any? = null
    @JvmField var experimentBytes: Any? = null

    /** Signalled after every journal append; the materializer runs on each signal. */
    val changeSignal = Channel<Unit>(Channel.CONFLATED)

    companion object {
        @JvmStatic
        fun isValidBatch(list: List<JournalCommand>): Boolean {
            // A batch is accepted only if it is non-empty, has no failed command, shares one
            // commandId and has indices exactly 0..n-1 in order; for example, indices [0, 2] give
            // [0, 2] != [0, 1] and fail.
            if (list.isEmpty()) {
                return false
            }
            if (list.any { it.failed }) {
                return false
            }
            if (list.map { it.commandId }.distinct().size != 1) {
                return false
            }
            if (list.map { it.index } != list.indices.toList()) {
                return false
            }
            for (command in list) {
                val projectionId = command.projectionId
                val option = command.option
                val time = command.time
                val type = command.type
                // Commands aimed at any projection other than "main" may only be of the four
                // structural types listed here.
                if (projectionId != "main" && !setOf(
                        CommandType.CREATE,
                        CommandType.MOVE,
                        CommandType.DELETE,
                        CommandType.CHANGE_CHILDREN_STATE
                    ).contains(type)
                ) {
                    return false
                }
                // Checks the required fields for each type ordinal; ordinal 11 is always refused,
                // and any other ordinal throws rather than passing.
                when (type.ordinal) {
                    0, 1 -> if (command.parentId == null) return false
                    2, 5 -> {}
                    3 -> if (command.text == null) return false
                    4 -> if (command.childState == null) return false
                    6 -> {
                        if (option == null) return false
                        // Ordinal 6 accepts options 0 to 3 and ordinal 8 accepts only 0 or 1; each
                        // day for ordinal 7 must lie in 0 to 6.
                        val value = option.toInt()
                        if (value < 0 || value >= 4) return false
                    }
                    7 -> {
                        if (time == null) return false
                        val days = command.days ?: return false
                        for (day in days) {
                            val value = day.toInt()
                            if (value < 0 || value >= 7) return false
                        }
                    }
                    8 -> {
                        if (option == null) return false
                        val value = option.toInt()
                        if (value < 0 || value >= 2) return false
                    }
                    9, 10 -> if (time == null) return false
                    11 -> return false
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            return true
        }
    }

    fun putMetadata(key: String, value: String) {
        // Throws instead of creating a map, so autoMetadata must be set before any metadata is
        // added.
        val metadata = autoMetadata as HashMap<String, String>?
        if (metadata != null) {
            metadata[key] = value
            return
        }
        error("Property \"autoMetadata\" has not been set")
    }

    /** Brings the projections up to the committed [sequence] before returning. */
    suspend fun publish(sequence: Long) = pollUntil(sequence)

    // Materializes pending commands until the oldest one is newer than the given sequence.
    suspend fun pollUntil(sequence: Long) {
        while (true) {
            val journal = transportName as CommandJournal
            // Loads just the oldest pending command to decide whether another materialize pass is
            // needed.
            val head = journal.runner.run(journal.handle) { journal.loadPending(1) }.firstOrNull()
            if (head == null || head.sequence > sequence) {
                return
            }
            // Uses inline waiting and retry, so a pass waits out a future dueAt and recovers from
            // failures instead of returning early; the loop then checks the journal head again.
            materialize(true, true)
        }
    }

    fun build(): EventBatch {
        // Collects the names of missing fields with a leading space each, so a null transportName
        // and eventMillis give the message "Missing required properties: transportName
        // eventMillis".
        var missing = if (transportName == null) " transportName" else ""
        if (encodedPayload == null) {
            missing += " encodedPayload"
        }
        if (eventMillis == null) {
            missing += " eventMillis"
        }
        if (uptimeMillis == null) {
            missing += " uptimeMillis"
        }
        if (autoMetadata == null) {
            missing += " autoMetadata"
        }
        if (missing.isEmpty()) {
            return EventBatch(
                transportName as String?,
                eventCode as Int?,
                encodedPayload as EventPayload?,
                eventMillis as Long?,
                uptimeMillis as Long?,
                autoMetadata as HashMap<String, String>?,
                productId as Int?,
                logSource as String?,
                extensionBytes as ByteArray?,
                experimentBytes as ByteArray?
            )
        }
        error("Missing required properties:$missing")
    }

    suspend fun materialize(retryOnFailure: Boolean, waitInline: Boolean) {
        val log = encodedPayload as MainThreadPoster
        val journal = transportName as CommandJournal
        (autoMetadata as Mutex).withLock {
            // Retry delay after a failure, doubled up to 5 s and reset after a processed batch.
            var backoff = 50L
            while (true) {
                try {
                    // Reads at most 256 pending commands per pass, so coalescing of text edits
                    // only sees commands within that window.
                    val pending = journal.runner.run(journal.handle) { journal.loadPending(256) }
                    if (pending.isEmpty()) {
                        return
                    }
                    val head = pending.first()
                    val isTextEdit = head.projectionId == "main" && head.type == CommandType.CHANGE_TEXT
                    val batch: List<JournalCommand> = if (isTextEdit) {
                        // Text edits of the same target are handled together; only the last one is applied.
                        pending.filter {
                            it.projectionId == head.projectionId && it.targetId == head.targetId &&
                                it.type == CommandType.CHANGE_TEXT
                        }
                    } else {
                        // Any other head loads its whole batch by commandId, so a batch is applied
                        // and deleted as one unit.
                        journal.runner.run(journal.handle) { journal.loadBatch(head.commandId) }
                    }
                    // The batch waits for its latest dueAt; with dueAt values 1000 and 1500 and a
                    // current time of 1200, it waits 300 ms.
                    val waitMillis = batch.maxOf { it.dueAt } - (productId as TimeSource).currentMillis()
                    if (waitMillis > 0L) {
                        if (waitInline) {
                            delay(waitMillis)
                            continue
                        }
                        (eventMillis as CoroutineScope).launch {
                            delay(waitMillis)
                            materialize(true, false)
                        }
                        return
                    }
                    val valid = if (isTextEdit) {
                        // Each coalesced text edit is checked as a one-command batch, because the
                        // edits come from different commandIds.
                        batch.all { isValidBatch(listOf(it)) }
                    } else {
                        isValidBatch(batch)
                    }
                    if (!valid) {
                        // Rejects by the first commandId and reloads, so one malformed batch does
                        // not stop the commands queued behind it.
                        journal.reject(batch.first().commandId, "MALFORMED_COMMAND")
                        continue
                    }
                    val toApply = if (isTextEdit) listOf(batch.last()) else batch
                    var rejection: ApplyResult? = null
                    for (command in toApply) {
                        val result = dispatchToProcessor(command)
                        if (result != ApplyResult.APPLIED && result != ApplyResult.ALREADY_APPLIED) {
                            rejection = result
                            break
                        }
                    }
                    if (rejection != null) {
                        log.log(this, "Projection rejected " + batch.first().commandId + ": " + rejection + "; rebuilding")
                        // rebuildProjection is called directly because the Mutex is already held
                        // here and is not reentrant; the replay itself deletes the journal
                        // commands that it applies.
                        rebuildProjection()
                    } else {
                        // All coalesced text edits are deleted, including the earlier ones that
                        // were never applied.
                        for (command in batch) {
                            journal.runner.run(journal.handle) { journal.delete(command.sequence) }
                        }
                    }
                    backoff = 50L
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that it is not counted as a failure and retried.
                    throw e
                } catch (e: Throwable) {
                    log.log(this, "Projection materialization failed: " + e.message)
                    if (!retryOnFailure) {
                        throw e
                    }
                    delay(backoff)
                    // Backoff goes 50, 100, 200, 400, 800, 1600, 3200 and then stays at 5000 ms.
                    backoff = minOf(backoff * 2L, 5000L)
                }
            }
        }
    }

    suspend fun dispatchToProcessor(command: JournalCommand): ApplyResult {
        val projectionId = command.projectionId
        // "main" always goes to the handle held in extensionBytes; other projection ids get a
        // kind-0 handle, created and cached in the map on first use.
        val handle: ProjectionHandle = if (projectionId == "main") {
            extensionBytes as ProjectionHandle
        } else {
            val projections = experimentBytes as LinkedHashMap<String, ProjectionHandle>
            projections.getOrPut(projectionId) {
                ProjectionHandle(0, (logSource as ProjectionFactory).create(projectionId))
            }
        }
        // Kind 0 is cast to Projection and any other kind to MainProjection; each applyCommand
        // runs through that projection's own runner.
        return when (handle.kind) {
            0 -> {
                val projection = handle.target as Projection
                projection.runner.run(projection.handle) { projection.applyCommand(command) }
            }
            else -> {
                val projection = handle.target as MainProjection
                projection.runner.run(projection.handle) { projection.applyCommand(command) }
            }
        }
    }

    // Replays the journal into freshly reset projections until no batch is rejected.
    suspend fun rebuildProjection() {
        val projections = experimentBytes as LinkedHashMap<String, ProjectionHandle>
        val factory = logSource as ProjectionFactory
        val journal = transportName as CommandJournal
        val initialCommands = journal.runner.run(journal.handle) { journal.loadAll() }
        // Restarts are capped at the number of distinct commandIds at the start plus one; three
        // ids allow four attempts before the error.
        val maxAttempts = initialCommands.map { it.commandId }.distinct().size + 1
        var attempt = 0
        attempts@ while (true) {
            if (attempt >= maxAttempts) {
                error("Journal recovery did not converge")
            }
            val commands = journal.runner.run(journal.handle) { journal.loadAll() }
            val knownIds = LinkedHashSet<String>()
            // Only projections listed in the registry are rebuilt; commands for other projection
            // ids apart from "main" are skipped during replay.
            for (projection in (eventCode as ProjectionRegistry).list()) {
                knownIds.add(projection.name)
            }
            (extensionBytes as ProjectionHandle).reset()
            factory.runner.run(factory.handle) { factory.storage.clear() }
            projections.clear()
            for (projectionId in commands.asSequence().map { it.projectionId }.filter { it in knownIds }.toSet()) {
                val handle = projections.getOrPut(projectionId) { ProjectionHandle(0, factory.create(projectionId)) }
                handle.reset()
            }
            // Quarantined commands are left out of replay; groupBy keeps each commandId in the
            // order it first appears.
            val batches = commands.filter { it.status != JournalCommand.QUARANTINED }.groupBy { it.commandId }
            for (batch in batches.values) {
                if (!isValidBatch(batch)) {
                    // Each rejection counts as one attempt, and the replay starts over from a
                    // fresh reload of the journal.
                    journal.reject(batch.first().commandId, "MALFORMED_COMMAND")
                    attempt++
                    continue@attempts
                }
                for (command in batch) {
                    if (command.projectionId != "main" && !knownIds.contains(command.projectionId)) {
                        continue
                    }
                    val result = dispatchToProcessor(command)
                    if (result != ApplyResult.APPLIED && result != ApplyResult.ALREADY_APPLIED) {
                        // The rejection reason is the result's code, or its enum name when there
                        // is no code.
                        journal.reject(batch.first().commandId, result.code ?: result.name)
                        attempt++
                        continue@attempts
                    }
                }
            }
            // Deletion happens only after every batch replays cleanly, so a failed attempt leaves
            // the journal as it was apart from the rejections.
            for (batch in batches.values) {
                for (command in batch) {
                    journal.runner.run(journal.handle) { journal.delete(command.sequence) }
                }
            }
            return
        }
    }

    suspend fun recoverJournal() {
        (autoMetadata as Mutex).withLock {
            // Takes the same lock as materialize, so a full rebuild never runs alongside normal
            // materialization.
            rebuildProjection()
        }
    }

    suspend fun resetProjection(projectionId: String) {
        (autoMetadata as Mutex).withLock {
            // The main projection cannot be reset here, because it is held in extensionBytes and
            // not in the map.
            require(projectionId != "main")
            // Removing the handle from the map means the next dispatch for this id creates a new
            // one; if none was cached, a temporary handle is created and reset.
            val handle = (experimentBytes as LinkedHashMap<String, ProjectionHandle>).remove(projectionId)
                ?: ProjectionHandle(0, (logSource as ProjectionFactory).create(projectionId))
            handle.reset()
        }
    }
}

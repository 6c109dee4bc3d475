package unnamed

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Serializes start, stop and restart of a launched job and publishes its lifecycle state. */
internal class LifecycleController(private val runningCallback: (Boolean) -> Unit) {
    /**
     * The mutex keeps whole operations, including their suspending joins, from interleaving; lock
     * guards the fields that the job's finally block also touches outside the mutex.
     */
    private val mutex = Mutex()
    private val lock = Any()

    /** Whether the job is meant to be running. */
    var running: Boolean = false
        private set

    private val stateFlow = MutableStateFlow(ControllerState(connection = ConnectionState.STOPPED))

    /** Current lifecycle state. */
    val state: StateFlow<ControllerState> = stateFlow

    private var generation: Long = 0
    private var restartPending: Boolean = false
    private var job: Job? = null

    /** Stops the current job and then publishes [n]. */
    suspend fun transitionTo(n: ControllerState) {
        mutex.withLock { applyState(n) }
    }

    /**
     * Cancels the current job and marks a restart as pending; while it is pending,
     * [startIfIdle] does nothing.
     */
    suspend fun beginRestart() {
        mutex.withLock {
            val existing =
                synchronized(lock) {
                    restartPending = true
                    generation++
                    if (running) {
                        stateFlow.value = ControllerState(ConnectionState.STARTING, ClearReason.RESTORING)
                    }
                    job.also { job = null }
                }
            // This runs outside lock because a synchronized block cannot suspend; job is already
            // null, so the finishing job leaves the STARTING state alone while a restart is
            // pending.
            existing?.cancelAndJoin()
        }
    }

    /** Clears a pending restart and starts the job again if it should run but is not active. */
    suspend fun restart(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
        mutex.withLock {
            synchronized(lock) {
                restartPending = false
                if (!running) return
                job?.takeIf { it.isActive } ?: start(scope, block)
            }
        }
    }

    /** Starts the job unless one is active or a restart is pending; waits for a finished previous job first. */
    suspend fun startIfIdle(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
        mutex.withLock {
            val existing =
                synchronized(lock) {
                    if (job?.isActive == true || restartPending) return
                    job
                }
            // This join happens outside lock because it suspends; the new job starts only after
            // the previous one has run its finally block.
            existing?.join()
            synchronized(lock) {
                runningCallback(true)
                running = true
                start(scope, block)
            }
        }
    }

    /** Stops the current job and publishes [ConnectionState.STOPPED]. */
    suspend fun stop() {
        mutex.withLock { applyState(ControllerState(connection = ConnectionState.STOPPED)) }
    }

    /**
     * Publishes [n] from the running job; with [ended] the job ends in [n], which its finally block
     * then leaves in place.
     */
    internal fun publish(n: ControllerState, ended: Boolean = false) {
        synchronized(lock) {
            if (!running || restartPending) return
            if (ended) {
                running = false
                generation++
            }
            stateFlow.value = n
        }
    }

    private suspend fun applyState(n: ControllerState) {
        val existing =
            synchronized(lock) {
                runningCallback(false)
                running = false
                generation++
                stateFlow.value = ControllerState(connection = ConnectionState.STOPPING)
                job.also { job = null }
            }
        existing?.cancelAndJoin()
        // This is published only after the old job has finished, so its finally block cannot
        // overwrite n with STOPPED.
        synchronized(lock) { stateFlow.value = n }
    }

    private fun start(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
        // A finally block from an earlier generation sees a mismatch, so it cannot publish STOPPED
        // over a newer job's state.
        val activeGeneration = ++generation
        stateFlow.value = ControllerState(connection = ConnectionState.STARTING)
        job =
            scope.launch {
                try {
                    block()
                } catch (e: CancellationException) {
                    // Cancellation ends the job like a normal completion.
                } finally {
                    synchronized(lock) {
                        val pendingStop = !running
                        // A null job means applyState or beginRestart has already detached it;
                        // STOPPED is published here only when no restart is pending.
                        if ((pendingStop && job === null)) {
                            if (!restartPending) {
                                stateFlow.value = ControllerState(connection = ConnectionState.STOPPED)
                                job = null
                            }
                            return@launch
                        }
                        if (running && !restartPending && generation == activeGeneration) {
                            stateFlow.value = ControllerState(connection = ConnectionState.STOPPED)
                        }
                    }
                }
            }
    }
}

/*
 * Exposes the "main" catalog projection as an identified item. Its state starts empty and, once
 * initialize succeeds, follows a session tracker. Construction launches a start task and clears
 * the tracker when the scope's job completes. initialize flushes storage, loads entries, builds
 * and registers the tracker, then mirrors the tracker's state and events into this controller's
 * flows.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class MainProjectionController(
    private val loader: MainProjection,
    private val sink: TreeConfig,
    dateFormatter: TimeSource,
    private val storage: StorageSession,
    private val transaction: StorageOpener,
    private val scope: CoroutineScope,
    private val mainThread: MainThreadPoster,
) : IdentifiedItem {
    private val mainId: String = "main"
    override val deviceId: String = "main"
    /**
     * Completed only at the end of a successful initialize; as a child of the scope's job, it is
     * cancelled if that job is cancelled first.
     */
    val events = CompletableDeferred<Unit>(scope.coroutineContext[Job])
    private var tracker: SessionImpl? = null

    private val catalogState = MutableStateFlow(CatalogSnapshot.EMPTY)
    override val state = catalogState
    /**
     * Replays the last 64 events to new collectors and has one extra buffer slot; when full, the
     * oldest event is dropped, so emit never suspends.
     */
    override val eventFlow = MutableSharedFlow<Any>(64, 1, BufferOverflow.DROP_OLDEST)
    override val value: CatalogSnapshot
        get() = tracker?.state?.value as CatalogSnapshot? ?: catalogState.value
    override val owner = storage
    override val id: String
        get() = mainId
    override val key: Any?
        get() = mainId

    init {
        SchemaUtil.launch(
            scope,
            null,
            null,
            ProjectionStartTask(this, null),
            3
        )
        // Dropping the tracker here stops value from reading the tracker once the scope is
        // finished.
        scope.coroutineContext[Job]?.invokeOnCompletion { tracker = null }
    }

    suspend fun initialize() {
        val nodeId = FlushCommand(mainId)
        val session = storage.enqueueCommand(nodeId, null).result
        // Entries are loaded only when the flush command was applied; any other result throws, and
        // events is never completed.
        when (session.await()) {
            is CommandApplied -> {
                val loaded = loader.runner.run(loader.handle, LoadEntriesTask(loader, null))
                // The copy gives the tracker its own mutable list, separate from the loader's
                // result.
                val entries = ArrayList(loaded.entries)
                val tracker = SessionImpl(entries, sink, storage, mainId, mainThread)
                // Set before the tree is registered, so value already reads the tracker's state when
                // storage first calls it.
                this.tracker = tracker
                storage.writeTreeCheckpoint(tracker)
                val sessionScope = tracker
                // Seeding synchronously makes the loaded snapshot visible before the forwarding
                // collectors start running.
                catalogState.value = sessionScope.state.value as CatalogSnapshot

                // Mirror the session's state and events into this controller
                FlowUtils.launchIn(OnEachFlow(sessionScope.state, ProjectionForwarder(this, null, 0), 2), scope)

                FlowUtils.launchIn(OnEachFlow(sessionScope.eventFlow, ProjectionForwarder(this, null, 1), 2), scope)
                // This signals readiness only after both forwarders are launched.
                events.complete(Unit)
            }
            else -> error("Could not synchronize main projection before storage target registration")
        }
    }
}

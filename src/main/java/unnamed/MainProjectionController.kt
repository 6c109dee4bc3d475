package unnamed

class MainProjectionController(
    private val loader: EntryLoader,
    private val sink: EventSink,
    dateFormatter: TimeSource,
    private val storage: StorageSession,
    private val transaction: RestoreTransaction,
    private val scope: TaskScope,
    private val mainThread: MainThreadPoster,
) : IdentifiedItem {
    private val mainId: String = "main"
    override val deviceId: String = "main"
    private val server: McpServer = McpServer(scope.context().get(MultiTypeHolder.key) as TreeSettings?)
    private var tracker: SessionTracker? = null

    private val catalogState = CoreUtils.stateFlowOf(CatalogSnapshot.EMPTY)
    override val state = catalogState
    /**
     * Buffers 64 events with replay 1 and drops the oldest on overflow, so emitters never suspend.
     */
    override val eventFlow = SchemaUtil.sharedFlow(64, 1, OverflowPolicy.DROP_OLDEST)
    /**
     * Reads through the tracker once initialize has set it, and falls back to the local snapshot
     * before that.
     */
    override val value: CatalogSnapshot
        get() = tracker?.state?.value as CatalogSnapshot? ?: catalogState.value
    override val owner = storage
    override val id: String
        get() = mainId

    init {
        SchemaUtil.launch(
            scope,
            null,
            null,
            BackgroundTask(this, null, 22),
            3
        )
        (scope.context().get(MultiTypeHolder.key) as TreeSettings?)?.invokeOnCompletion(CompositeLambda(23, this))
    }

    suspend fun initialize() {
        val nodeId = TargetId(mainId)
        val session = storage.open(nodeId, null).ready as McpServer
        // The storage target is registered only after synchronization succeeds. Any other result
        // throws.
        when (session.await()) {
            is SyncSuccess -> {
                val loaded = loader.runner.run(loader.context, LoadEntriesTask(loader, null)) as EntryList
                val entries = loaded.entries.map { ProjectionEntry(it) }
                val tracker = SessionTracker(entries, sink, storage, mainId, mainThread)
                val holder = SessionHolder(tracker)
                // Set before registerTarget, so value already reads the tracker's state when
                // storage first calls it.
                this.tracker = tracker
                storage.registerTarget(tracker)
                val sessionScope = holder.session
                // Seeds the local snapshot with the session's current value, so it is set before
                // the forwarders run.
                catalogState.value = sessionScope.state.value

                // Mirror the session's state and events into this controller
                FlowUtils.launchIn(OnEachFlow(sessionScope.state, ProjectionForwarder(this, null, 0), 2), scope)

                FlowUtils.launchIn(OnEachFlow(sessionScope.eventFlow, ProjectionForwarder(this, null, 1), 2), scope)
            }
            else -> error("Could not synchronize main projection before storage target registration")
        }
    }
}

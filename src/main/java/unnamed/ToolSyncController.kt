/*
 * Builds a catalog session for one server after flushing storage, pruning memberships whose parent
 * chain is broken, and republishes that session's state and events through its own flows.
 * Construction launches sync in the given scope; ready completes once mirroring is set up, and
 * snapshot holds the session until the scope's Job finishes.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ToolSyncController(
  serverId: String,
  private val source: SyncSource,
  private val catalog: MainProjectionController,
  private val policy: TreeConfig,
  private val store: StorageSession,
  private val scope: CoroutineScope,
  private val logger: MainThreadPoster,
) : IdentifiedItem {
  var snapshot: SessionImpl? = null
  private val stateFlow = MutableStateFlow(CatalogSnapshot.EMPTY)
  /**
   * Replays the last 64 events to new collectors, and with DROP_OLDEST, emit never suspends.
   */
  private val events = MutableSharedFlow<Any>(64, 1, BufferOverflow.DROP_OLDEST)
  /**
   * As a child of the scope's Job, it is cancelled with that Job if sync has not completed it.
   */
  val ready = CompletableDeferred<Unit>(scope.coroutineContext[Job])
  override val id: String = serverId
  override val deviceId: String = serverId
  override val owner = store
  override val state = stateFlow
  override val eventFlow = events
  override val value: CatalogSnapshot
    get() = stateFlow.value
  override val key: Any?
    get() = id

  init {
    scope.launch { sync() }
    scope.coroutineContext[Job]?.invokeOnCompletion { snapshot = null }
  }

  /**
   * Waits for the hierarchy projection, keeps the memberships whose parents are valid,
   * registers the resulting catalog and mirrors its state and events.
   */
  suspend fun sync() {
    val synced = store.enqueueCommand(FlushCommand(id), null).result.await()
    // Any other result aborts sync with IllegalStateException, leaving snapshot unset and ready
    // incomplete.
    if (synced !is CommandApplied) {
      error("Could not synchronize hierarchy projection before storage target registration")
    }
    val memberships = source.load().memberships
    val byId = memberships.associateBy { it.id }
    // The controller's own id is excluded, so a membership with that id, or whose parent is that
    // id, is pruned.
    val valid = memberships.asSequence().filter { it.id != id }.mapTo(LinkedHashSet()) { it.id }
    // Drop memberships whose parent is not valid until nothing changes.
    var changed: Boolean
    // Example: A has no parent, B's parent Z is missing, C's parent is B; if C comes before B, the
    // first pass removes B and the second removes C, leaving A.
    do {
      changed = false
      val iterator = valid.iterator()
      while (iterator.hasNext()) {
        val membershipId = iterator.next()
        val parentId = byId[membershipId]?.parentId
        if (parentId != null && parentId !in valid) {
          iterator.remove()
          changed = true
        }
      }
    } while (changed)
    val resolved = memberships.filter { it.id in valid }.map { ResolvedMembership(it) }
    if (resolved.size != memberships.size) {
      logger.post(
        this,
        "Ignored ${memberships.size - resolved.size} invalid memberships in $id"
      )
    }
    val toolCatalog = SessionImpl(ArrayList(resolved), policy, store, id, logger)
    snapshot = toolCatalog
    store.writeTreeCheckpoint(toolCatalog)
    // Seeding before the collector starts makes value current as soon as sync returns.
    stateFlow.value = toolCatalog.state.value as CatalogSnapshot
    toolCatalog.state.onEach { stateFlow.value = it as CatalogSnapshot }.launchIn(scope)
    toolCatalog.events.onEach { events.emit(it!!) }.launchIn(scope)
    ready.complete(Unit)
  }
}

/*
 * Wires one opened storage's parts together, mostly lazily. The materializer, engine and observer
 * are built on first use; openStores must run to load trees into the worker, registering each in
 * trees, which the materializer's projection registry reads. readiness becomes Ready only after
 * every tree is loaded, and closeDatabases closes the open databases.
 */
package unnamed

import android.app.Application
import app.plantree.filters.FiltersInfoDatabase
import app.plantree.hierarchy.HierarchyDatabase
import app.plantree.history.JournalDatabase
import app.plantree.node.NodeDatabase
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * One opened storage: the databases, the command worker ([engine]), the journal materializer and
 * its projections, all in [scope]. [observer] starts materializing after every journal append.
 */
class StorageComponent(
    private val application: Application,
    private val settings: AppSettings,
    private val config: StorageConfig,
    val scope: StorageScope,
) {
    private val logger = MainThreadPoster()
    private val clock = TimeSource()
    private val readiness = StorageReadiness()
    private val trees = LinkedHashMap<String, Session>()

    // The databases open now: a backup closes them, and the next get opens them again.
    private val nodes get() = NodeDatabase.get(application)
    private val hierarchy get() = HierarchyDatabase.get(application)
    private val journal get() = JournalDatabase.get(application)

    private val mainProjection by lazy { MainProjection({ nodes.nodeDao() }, Dispatchers.IO) }

    private val journalStore by lazy { JournalStore({ journal.journalDao() }, Dispatchers.IO) }

    val materializer: EventBatchBuilder by lazy {
        EventBatchBuilder().apply {
            transportName = CommandJournal({ journal.journalDao() }, Dispatchers.IO)
            logSource = ProjectionFactory({ hierarchy.hierarchyDao() }, Dispatchers.IO)
            // The registry copies the sessions under the trees lock, so openStores adding a tree
            // cannot disturb an iteration in progress.
            eventCode = ProjectionRegistry { synchronized(trees) { trees.values.toList() } }
            productId = clock
            encodedPayload = logger
            eventMillis = scope
            autoMetadata = Mutex()
            extensionBytes = ProjectionHandle(1, mainProjection)
            experimentBytes = LinkedHashMap<String, ProjectionHandle>()
        }
    }

    private val engineInstance by lazy {
        val worker = StorageSession(
            HistoryUtils, ContentConverter(journalStore, logger, Checks()), materializer, readiness, clock, logger,
            CommandStatusReporter(logger), scope,
        )
        StorageEngine(StorageOpener(this), worker)
    }
    /**
     * get builds the engine, and with it the materializer, on the first call; every later call
     * returns the same instance.
     */
    val engine: Provider<StorageEngine> = Provider { engineInstance }

    private val observerJob by lazy {
        // Loops over each change signal for the life of scope; the loop starts only when
        // observer.get() is first called.
        scope.launch { for (signal in materializer.changeSignal) materializer.materialize(true, false) }
    }
    val observer: Provider<Job> = Provider { observerJob }

    /**
     * Applies what the journal still holds, without waiting for text edits, then loads main from
     * nodes.db and the other trees from hierarchy.db into the worker.
     */
    suspend fun openStores() = config.lock.withLock {
        val worker = engine.get().worker
        journalStore.executor.execute(journalStore.scope, StorePruneAction(journalStore, clock.currentMillis(), null, 1))
        materializer.materialize(false, true)
        // main, today and calendar are always loaded; stored filter ids are added after, and the
        // set drops an id that repeats one already present.
        val ids = LinkedHashSet(listOf("main", "today", "calendar"))
        FiltersInfoDatabase.get(application).filtersDao().getFilters().mapTo(ids) { it.planTreeId }
        for (id in ids) {
            // main reads from nodes.db through the main projection, every other id from
            // hierarchy.db; the list is copied into a new ArrayList for the session.
            val tree = SessionImpl(ArrayList(if (id == "main") loadMain() else loadHierarchy(id)), TreeConfig(), worker, id, logger)
            synchronized(trees) { trees[id] = tree }
            worker.writeTreeCheckpoint(tree)
        }
        // Set only after every tree is registered and checkpointed; if any load throws, readiness
        // keeps its previous value.
        readiness.manifestFile.value = StorageState.Ready
    }

    private suspend fun loadMain(): List<TaskNode> = mainProjection.loadNodes()

    /**
     * Rebuilds nodes from the hierarchy rows of one plan tree, each row's childrenState becoming
     * the node's checked flag.
     */
    private suspend fun loadHierarchy(planTreeId: String): List<TaskNode> =
        hierarchy.hierarchyDao().getHierarchyItems(planTreeId).map { row ->
            TaskNode(row.nodeId, row.parent, row.lexorank).apply { checked = row.childrenState }
        }

    /** Closes the databases; a new component opens them again. */
    fun closeDatabases() {
        nodes.close()
        hierarchy.close()
        journal.close()
    }
}

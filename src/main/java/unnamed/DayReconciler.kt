package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DayReconciler(
    val context: SessionContext,
    dispatcherProvider: DispatcherProvider,
    userSession: UserSession,
    pullWorker: PullWorker,
    applyPullWorker: ApplyPullWorker,
    timeProvider: TimeSource,
    mainThreadPoster: MainThreadPoster,
    mainScope: CoroutineScope,
    backgroundScope: BackgroundScope,
    clientGate: ClientGate,
    customRelationsHolder: CustomRelationsHolder,
) {
    val dayStore: RestoreTransaction
    val scheduler: ViewStateHolder
    val binding: StateBinding
    val sync: SyncPage

    init {
        val sessionFactory = context.session
        // The sync page has to exist before the scheduler, which starts with it as its only and
        // selected page.
        sync = SyncPage(dispatcherProvider, applyPullWorker, timeProvider, sessionFactory, context.dataSource, backgroundScope, mainThreadPoster)
        dayStore = RestoreTransaction(this, applyPullWorker, backgroundScope, mainThreadPoster, 6)

        val initialKey = userSession.resolve("today")
        val initialEntry = dayStore.createInstance("today", initialKey)
        scheduler = ViewStateHolder(sync)
        val todayPage =
            DayPage(
                initialEntry,
                sessionFactory,
                mainScope,
            )
        // Adding the page keeps the current selection on the sync page and only refreshes the
        // snapshot.
        scheduler.addEntry(todayPage)

        // The startup job is kept in the binding so reconcileDay can wait for it.
        val job =
            mainScope.launch(
                block =
                    DayStartupTask(
                        sync,
                        todayPage,
                        pullWorker,
                        customRelationsHolder,
                        sessionFactory,
                        dayStore,
                        scheduler,
                        clientGate,
                    ),
            )
        binding = StateBinding(scheduler, job)
    }

    /**
     * Waits for startup first so the idle check sees its effects; any state other than SessionIdle
     * throws IllegalStateException.
     */
    suspend fun reconcileDay() {
        (binding.task as Job).join()
        val sessionIdleState = context.session.awaitIdle()
        if (sessionIdleState !is SessionIdle) {
            error("Current day reconciliation failed")
        }
    }
}

/*
 * Wires the day view around the storage engine's worker: a sync controller, a page factory that
 * creates today's entry, and a view-state holder that gets the today page. It also launches a
 * reconcile job on the main scope. reconcileDay waits for that job, then for the worker to go
 * idle, and fails unless the worker reports SessionIdle.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DayReconciler(
    val context: StorageEngine,
    dispatcherProvider: MainProjection,
    userSession: SourceProvider,
    pullWorker: SourceProvider,
    applyPullWorker: TreeConfig,
    timeProvider: TimeSource,
    mainThreadPoster: MainThreadPoster,
    mainScope: CoroutineScope,
    backgroundScope: CoroutineScope,
    clientGate: TextProvider,
    customRelationsHolder: CoroutineDispatcher,
) {
    val dayStore: PageFactory
    val scheduler: ViewStateHolder
    val binding: StateBinding
    val sync: MainProjectionController

    init {
        val sessionFactory = context.worker
        sync = MainProjectionController(dispatcherProvider, applyPullWorker, timeProvider, sessionFactory, context.opener, backgroundScope, mainThreadPoster)
        dayStore = PageFactory(this, applyPullWorker, backgroundScope, mainThreadPoster, 6)

        val initialKey = userSession.resolve("today")
        val initialEntry = dayStore.createInstance("today", initialKey)
        scheduler = ViewStateHolder(sync)
        val todayPage =
            DayPage(
                initialEntry,
                sessionFactory,
                mainScope,
            )
        // The holder starts with the sync controller as its only page. Unless the ids match, the
        // today page is appended, and the selection stays on the controller.
        scheduler.addEntry(todayPage)

        val job =
            mainScope.launch(
                block =
                    DailyReconcileJob(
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
        // The binding keeps the job so that reconcileDay can join it.
        binding = StateBinding(scheduler, job)
    }

    suspend fun reconcileDay() {
        (binding.task as Job).join()
        val sessionIdleState = context.worker.awaitIdle()
        // Any other idle state, null included, throws IllegalStateException.
        if (sessionIdleState !is SessionIdle) {
            error("Current day reconciliation failed")
        }
    }
}

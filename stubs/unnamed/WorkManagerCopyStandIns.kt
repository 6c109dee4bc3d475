// Compile stand-ins for the WorkManager internals that the recovered copies of its classes name
// under invented names: Operation.State's base, Constraints' parts, the executor and listener
// types of its foreground updater and status notifier. They only let the copies compile;
// calling them throws.
package unnamed

import kotlinx.coroutines.flow.first

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

/** WorkManager's Operation.State (its constructor is not public there) */
abstract class OperationState

/** WorkManager's NetworkRequestCompat: a is the NetworkRequest */
class h33(@JvmField val a: Any?)

/** WorkManager's NetworkType */
enum class n33 { NOT_REQUIRED }

/** Kotlin's EmptySet under its shrunk name */
object w61 {
    @JvmField
    val k: Set<Any?> = emptySet()
}

/** WorkManager's TaskExecutor */
interface WorkTaskExecutor

/** WorkManager's ForegroundProcessor */
interface ForegroundNotifier

/** WorkManager's ExecutionListener */
interface ExecutionListener {
    fun onExecuted(id: WorkId, needsReschedule: Boolean)
}

/** WorkManager's WorkGenerationalId */
class WorkId

/** WorkManager's Schedulers' rescheduling task (kind 2) */
class SchedulerTask(
    schedulers: List<*>?,
    id: WorkId?,
    processor: Any?,
    database: androidx.work.impl.WorkDatabase?,
    kind: Int,
) : Runnable {
    override fun run(): Unit = standIn()
}

/** WorkManager's UnfinishedWorkListener constants */
object UnfinishedWorkChecks {
    @JvmField
    val TAG: String = or2.h("UnfinishedWorkListener")

    const val MAX_DELAY_MILLIS: Long = 60L * 60L * 1000L
}

/** WorkManager's WorkConstraintsTracker */
interface ConstraintsTracker {
    fun track(spec: WorkSpecRecord): kotlinx.coroutines.flow.Flow<Any?>
}

/** WorkManager's WorkSpec */
class WorkSpecRecord

/** WorkManager's ConstraintsState: code is its stop reason */
class ConstraintsState {
    @JvmField
    val code: Int = 0
}

/** the filter block over constraint states in ConstraintTrackingWorker */
class ConstraintStateBlock(spec: WorkSpecRecord?, completion: Any?, kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(p1: Any?): Any? = standIn()
}

/** kotlinx's transforming flow over the tracked states */
class TransformFlow(flow: kotlinx.coroutines.flow.Flow<Any?>, block: Any?, kind: Int) : kotlinx.coroutines.flow.Flow<Any?> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>): Unit = standIn()
}

/** kotlinx's filtering flow */
class FilteredFlow(kind: Int, flow: kotlinx.coroutines.flow.Flow<Any?>) : kotlinx.coroutines.flow.Flow<Any?> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>): Unit = standIn()
}

/** kotlinx's Flow.first */
object FlowTerminal {
    suspend fun first(flow: kotlinx.coroutines.flow.Flow<Any?>): Any? = flow.first()
}

/** WorkManager's Logger.tagWithPrefix */
object LogTags {
    fun tag(name: String): String = or2.h(name)
}

// Compile stand-ins for the WorkManager internals that the recovered copies of its classes name
// under invented names: Operation.State's base, Constraints' parts, the executor and listener
// types of its foreground updater and status notifier. They only let the copies compile;
// calling them throws.
package unnamed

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

// Compile stand-ins for the WorkManager internals that the recovered copies of its classes name
// under invented names: Operation.State's base, Constraints' parts, the executor and listener
// types of its foreground updater and status notifier. They only let the copies compile;
// calling them throws.
package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.channels.BufferOverflow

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
typealias ConstraintsTracker = e33

/** WorkManager's WorkSpec */
typealias WorkSpecRecord = eg5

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

/** kotlinx's Job, as WorkConstraintsTrackers names it */
interface bj4

/** WorkManager's WorkConstraintsTracker, as WorkConstraintsTrackers names it */
class e33 {
    fun track(spec: eg5): kotlinx.coroutines.flow.Flow<Any?> = standIn()
}

/** WorkManager's WorkSpec, as WorkConstraintsTrackers names it: j is constraints, as ProviderWrapper names it */
open class eg5 {
    @JvmField
    val constraints: WorkConstraints = standIn()

    @JvmField
    val j: WorkConstraints = constraints
}

/** WorkManager's WorkSpec, as NotRoamingNetworkConstraint names it */
class WorkItem : eg5()

/** WorkManager's ConstraintTracker, as its constraint controllers name it */
open class TrackerSource

/** WorkManager's ConstraintTracker, as ProviderWrapper names it */
open class Tracker : TrackerSource()

/** WorkManager's StorageNotLowTracker */
class StorageTracker : Tracker()

/** WorkManager's Trackers: the trackers that a WorkConstraintsTracker's controllers watch */
class ProviderConfig {
    @JvmField val context: android.content.Context? = null
    @JvmField val batteryTracker: Tracker? = null
    @JvmField val networkTracker: Tracker? = null
    @JvmField val storageTracker: StorageTracker? = null
    @JvmField val idleTracker: Tracker? = null
}

/** WorkManager's ConstraintController: meetsConstraint is hasConstraint, toFlow track */
interface Constraint {
    fun meetsConstraint(workSpec: eg5): Boolean

    fun toFlow(constraints: WorkConstraints): dh1<Any?>
}

/** WorkManager's BaseConstraintController, as ProviderWrapper names it */
interface ConstraintTrackerEntry

/** WorkManager's battery, storage and idle controllers, by kind */
class ConstraintRule(tracker: TrackerSource, kind: Int) : Constraint, ConstraintTrackerEntry {
    override fun meetsConstraint(workSpec: eg5): Boolean = standIn()

    override fun toFlow(constraints: WorkConstraints): dh1<Any?> = standIn()
}

/** WorkManager's NetworkRequestConstraintController */
class NetworkConnectivityTracker(connectivityManager: android.net.ConnectivityManager) : Constraint {
    override fun meetsConstraint(workSpec: eg5): Boolean = standIn()

    override fun toFlow(constraints: WorkConstraints): dh1<Any?> = standIn()
}

/** WorkManager's NetworkMeteredController */
class MeteredNetworkConstraint(tracker: TrackerSource) : ConstraintTrackerEntry

/** kotlinx's combine over the controllers' flows */
class FlowArray(kind: Int, flows: Array<dh1<*>>) : dh1<Any?> {
    override fun c(context: mi0, capacity: Int, onBufferOverflow: BufferOverflow): dh1<Any?> = standIn()
}

/** WorkManager's ConstraintController */
abstract class BaseConstraintCheck(tracker: TrackerSource) : ConstraintTrackerEntry {
    abstract fun getConstraintId(): Int

    abstract fun meetsConstraint(workSpec: WorkItem): Boolean

    abstract fun isUnsatisfied(state: Any?): Boolean
}

/** WorkManager's NetworkState */
class NetworkStatus {
    @JvmField val connected: Boolean = false
    @JvmField val blocked: Boolean = false
    @JvmField val notRoaming: Boolean = false
}

/** WorkManager's Logger, as its constraint controllers name it: the one that or2 hands on to */
class TagLogger private constructor(private val logger: or2) {
    fun log(tag: String, message: String) = logger.a(tag, message)

    companion object {
        @JvmStatic
        fun makeTag(name: String): String = or2.h(name)

        @JvmStatic
        fun instance(): TagLogger = TagLogger(or2.e())
    }
}

/** kotlinx's CoroutineDispatcher, as WorkConstraintsTrackers names it */
abstract class oi0 : kotlinx.coroutines.CoroutineDispatcher()

/** WorkManager's OnConstraintsStateChangedListener */
interface s73

/** WorkManager's TaskExecutor, as its constraint trackers name it */
interface sf5

/** WorkManager's ConstraintTracker: b is its application context, c starts and d stops tracking */
abstract class gf0(context: android.content.Context, executor: sf5) {
    @JvmField
    val b: android.content.Context = context

    abstract fun c()

    abstract fun d()
}

/** the receiver of WorkManager's BroadcastReceiverConstraintTracker (kind 2) */
class z6(kind: Int, owner: Any?) : android.content.BroadcastReceiver() {
    override fun onReceive(context: android.content.Context?, intent: android.content.Intent?): Unit = standIn()
}

/** WorkManager's BroadcastReceiverConstraintTracker's TAG */
object vs {
    @JvmField
    val a: String = or2.h("BrdcstRcvrCnstrntTrkr")
}

/** kotlinx's distinctUntilChanged over the combined constraint flows */
object DistinctFlows {
    @JvmStatic
    fun of(flow: dh1<*>): dh1<Any?> = standIn()
}

// named by PlatformConfig (kind 0, WorkManager's Configuration defaults; its clock is
// MultiTypeHolder kind 16): the default parts it builds under invented names
object Defaults {
    @JvmField
    val EMPTY: Any = Any()
}

class ArrayQueue(kind: Int)

class ObjectPool(kind: Int)

// ContinuationDispatcher: the generated DAOs (Room 2.7) whose insert adapters kinds 5, 15, 18, 20, 23
// and the default run

/** a generated DAO, by its insert adapter */
open class WorkDao<T : Any> {
    @JvmField val insertAdapter: androidx.room.EntityInsertAdapter<T>? = null
}

class DependencyDao : WorkDao<androidx.work.impl.model.Dependency>()

class PreferenceDao : WorkDao<androidx.work.impl.model.Preference>()

class SystemIdInfoDao : WorkDao<androidx.work.impl.model.SystemIdInfo>()

class WorkTagDao : WorkDao<androidx.work.impl.model.WorkTag>()

class WorkNameDao : WorkDao<androidx.work.impl.model.WorkName>()

class WorkProgressDao : WorkDao<androidx.work.impl.model.WorkProgress>()

/** Room's SQLiteConnection.getTotalChangedRows */
object SqlUtils {
    @JvmStatic
    fun changes(connection: androidx.sqlite.SQLiteConnection): Int = androidx.room.util.getTotalChangedRows(connection)
}

// SwitchValueProvider: a constraint tracker's listener removal (2), cancel by id (4) and the shared
// network callback's log (16)

/** a constraint controller's listener and its tracker */
class SubscriberHolder {
    lateinit var subscribers: SubscriberSet
}

class Subscriber

/** ConstraintTracker: its lock, listeners and stopTracking */
class SubscriberSet {
    @JvmField val lock: Any = Any()
    @JvmField val members: MutableSet<Any?> = LinkedHashSet()

    fun stop(): Unit = standIn()
}

/** WorkManagerImpl: its task executor, configuration and schedulers */
class SessionUpdater {
    lateinit var dispatcher: Dispatcher
    lateinit var configuration: Any
    lateinit var schedulers: Any
}

/** the cancel-by-id task */
class UpdateTask(kind: Int, updater: SessionUpdater, id: java.util.UUID) : Runnable {
    override fun run(): Unit = standIn()
}

/** Schedulers' rescheduling of the pending work */
object Notifier {
    @JvmStatic
    fun send(configuration: Any, dispatcher: Dispatcher, schedulers: Any): Unit = standIn()
}

object Logs {
    @JvmStatic
    fun get(): WorkLoggerInstance = WorkLogger.get()
}

object ConstraintLogTags {
    @JvmField val TAG: String = standIn()
}

// Compile stand-ins for the library internals that EventStoreTask's and DispatchAdapter's merged
// copies name under invented names: datatransport's SQLite event store (persist, load batch,
// client metrics) and uploader, the GMS Tasks continuation, the concurrent-futures completer and
// the credentials provider's clear-failure callback. They only let the copy compile; calling them
// throws.
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.os.CancellationSignal
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Priority
import java.util.concurrent.Executor
import javax.inject.Provider

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

typealias TransportDestination = com.google.android.datatransport.runtime.TransportContext
typealias FailureListener = com.google.android.gms.tasks.OnFailureListener
typealias JobHandle = kotlinx.coroutines.Job
typealias StartMode = kotlinx.coroutines.CoroutineStart
typealias TaskContext = kotlin.coroutines.CoroutineContext

/** datatransport's payload encoding by name. */
fun PayloadEncoding(name: String): Encoding = Encoding.of(name)

object PriorityMapping {
    @JvmStatic
    fun toValue(priority: Priority): Int = com.google.android.datatransport.runtime.util.PriorityMapping.toInt(priority)
}

object Scopes {
    @JvmStatic
    fun of(context: kotlin.coroutines.CoroutineContext): kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.CoroutineScope(context)
}

interface ContinuationStep {
    fun then(task: TaskHandle): Any?
}
interface StoreFunction {
    fun apply(input: Any?): Any?
}
interface GuardedSection {
    fun execute(): Any?
}
interface CompleterResolver {
    fun attachCompleter(completer: FutureCompleter): Any?
}
interface CredentialResultCallback
interface TaskBlock
interface EventClock {
    fun time(): Long
}
interface FutureLike {
    fun addListener(listener: Runnable, executor: Executor)
}

class TaskHandle {
    fun succeeded(): Boolean = standIn()
    fun result(): Any? = standIn()
    fun error(): Exception? = standIn()
    fun complete(value: Any?): Unit = standIn()
}
class ResultSource {
    fun setResult(value: Any?): Unit = standIn()
    fun setError(error: Exception?): Unit = standIn()
}
class CancellationHolder {
    val token: Any? get() = standIn()
}
class TokenSource {
    val task: Any? get() = standIn()
}
object TaskFactory {
    @JvmStatic
    fun forValue(value: Any?): Any? = standIn()

    /** Tasks.forResult */
    @JvmStatic
    fun completed(value: Any?): com.google.android.gms.tasks.Task<Any?> = com.google.android.gms.tasks.Tasks.forResult(value)
}

enum class DropReason {
    REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
}

class StoreConfig {
    val maxStorageBytes: Long get() = standIn()
    val maxBlobBytes: Int get() = standIn()
    val loadBatchSize: Int get() = standIn()

    companion object {
        // Unlike the library's default store config, which carries fixed storage, blob and batch
        // limits, reading any limit of this DEFAULT throws.
        @JvmField
        val DEFAULT: StoreConfig = StoreConfig()
    }
}

class EventStore {
    val config: StoreConfig get() = standIn()
    val clock: EventClock get() = standIn()
    val namespace: Provider<Any?> get() = standIn()
    fun database(): SQLiteDatabase = standIn()
    fun recordDrop(count: Long, reason: DropReason, transportName: String): Unit = standIn()
    fun runInTransaction(function: StoreFunction): Any? = standIn()
    fun loadEvents(database: SQLiteDatabase, destination: TransportDestination, limit: Int): MutableList<StoredEvent> = standIn()

    companion object {
        val defaultEncoding: Encoding get() = standIn()
        fun findContextId(database: SQLiteDatabase, destination: TransportDestination): Long? = standIn()
        fun toIdList(ids: Iterable<Long>): String = standIn()
    }
}

class EventRecord {
    val payload: EventPayload get() = standIn()
    val transportName: String get() = standIn()
    val eventMillis: Long get() = standIn()
    val uptimeMillis: Long get() = standIn()
    val code: Int? get() = standIn()
    val productId: Int? get() = standIn()
    val pseudonymousId: String? get() = standIn()
    val clearBlob: ByteArray? get() = standIn()
    val encryptedBlob: ByteArray? get() = standIn()
    val metadata: Map<String, String> get() = standIn()
    fun toBuilder(): EventRecordBuilder = standIn()
}

class EventRecordBuilder {
    var metadata: HashMap<String, String>? = null
    var transportName: String? = null
    var eventMillis: Long = 0L
    var uptimeMillis: Long = 0L
    var payload: EventPayload? = null
    var code: Int? = null
    var productId: Int? = null
    var pseudonymousId: String? = null
    var clearBlob: ByteArray? = null
    var encryptedBlob: ByteArray? = null
    fun addMetadata(key: String, value: String): EventRecordBuilder = standIn()
    fun build(): EventRecord = standIn()
}

class StoredEvent(val id: Long, val destination: TransportDestination, val event: EventRecord)
class DropRecord(val count: Long, val reason: DropReason)
class SourceDrops(val name: String, val drops: List<DropRecord>)
class TimeWindow(val start: Long, val end: Long)
class StorageStats(val usedBytes: Long, val limitBytes: Long)
class StorageMetrics(val stats: StorageStats)
class ClientMetrics(val window: TimeWindow?, val sources: List<SourceDrops>, val storage: StorageMetrics?, val appNamespace: String?)

class MetricsBuilder {
    var sources: Any? = null
    var window: Any? = null
    var storage: Any? = null
    var appNamespace: Any? = null
}

object TransportLog {
    @JvmStatic
    fun tag(name: String): String = standIn()
    @JvmStatic
    fun warn(tag: String, format: String, vararg args: Any?): Unit = standIn()
}

class UploadScheduler {
    fun schedule(destination: TransportDestination, attempt: Int, force: Boolean): Unit = standIn()
}
class EventUploader {
    val eventStore: EventStore get() = standIn()
    val metricsStore: EventStore get() = standIn()
    val scheduler: UploadScheduler get() = standIn()
}

class FutureCompleter {
    val future: FutureLike? get() = standIn()
}
class DeferredAction(val kind: Int, val target: Any?) : Runnable {
    @JvmField var pending: Runnable? = null
    override fun run(): Unit = standIn()
}
object SameThreadExecutor {
    /**
     * Unlike a direct executor, which runs each command at once on the calling thread, this one
     * throws for every command it is given.
     */
    @JvmField
    val INSTANCE: Executor = Executor { standIn() }
}
class CompleterAction(val block: Any?, val completer: Any?, completion: Any?, val kind: Int)

object CredentialClearCallbacks {
    @JvmStatic
    fun onFailure(signal: CancellationSignal, executor: Executor, callback: CredentialResultCallback, e: Exception): Unit = standIn()
}

// named by MultiTypeHolder: the GMS Tasks SuccessContinuation (wrapVoid is then)
interface SuccessStep {
    fun wrapVoid(value: Any?): com.google.android.gms.tasks.Task<*>
}

// named by MultiRenderer: datatransport's SchemaManager (the events database helper)
class EventDatabaseHelper(schemaVersion: Int, context: android.content.Context, name: String) {
    companion object {
        /**
         * Unlike the events database helper's constant schema version, this value is computed by
         * throwing, so the companion's first use fails with ExceptionInInitializerError, and later
         * uses fail with NoClassDefFoundError.
         */
        @JvmField val SCHEMA_VERSION: Int = standIn()
    }
}

// Compile stand-ins for the Firebase and Play services internals that the recovered copies of
// their classes name under invented names: the components' qualified key and deferred value,
// Crashlytics' report thread and uncaught-exception handling, a binder stub base and the binder
// calls of ProviderWrapper's identity-credentials roles. They only let the copies compile;
// calling them throws.
package unnamed

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

/** Firebase components' Qualified */
class QualifiedKey

/** Firebase's Deferred */
interface DeferredValue

/** Crashlytics' CrashlyticsReport.Session.Event.Application.Execution.Thread */
abstract class ReportThread

/** Play services' binder stub base (its Binder that is its own interface) */
open class xh5 : android.os.Binder() {
    fun asBinder(): android.os.IBinder = this
}

/** The identity-credentials callback that the binder stub hands results to */
open class kr4

/** firebase-sessions' SettingsProvider (local or remote sampling rate) */
interface FractionSource {
    fun value(): Number?

    suspend fun load()
}

// firebase-installations' FirebaseInstallations and its parts, named by InstallationTaskRunnable
/** FirebaseApp */
open class bf1(@JvmField val a: android.content.Context?, @JvmField val d: yc0?) {
    fun a(): Unit = standIn()

    fun c(): String = standIn()
}

/** PersistedInstallationEntry */
class tl(@JvmField val a: String?, @JvmField val b: Int)

/** FirebaseInstallationsException */
class kf1 : Exception()

/** PersistedInstallation */
open class InstallationStore {
    open fun Z0(): tl = standIn()
}

/** Utils */
open class InstallationUtils {
    open fun a(entry: tl?): Boolean = standIn()
}

/** CrossProcessLock */
class InstallationLock {
    fun O(): Unit = standIn()

    companion object {
        @JvmStatic
        fun q(context: android.content.Context?): InstallationLock? = standIn()
    }
}

/** FirebaseInstallations */
open class if1(@JvmField val a: bf1, @JvmField val c: InstallationStore, @JvmField val d: InstallationUtils) {
    fun c(): Unit = standIn()

    @Throws(kf1::class)
    fun d(entry: tl?): tl = standIn()

    @Throws(kf1::class)
    fun j(entry: tl?): tl = standIn()

    fun k(error: Exception?): Unit = standIn()

    fun g(entry: tl?): Unit = standIn()

    fun b(previous: tl?, entry: tl?): Unit = standIn()

    fun m(id: String?): Unit = standIn()

    fun l(entry: tl?): Unit = standIn()

    companion object {
        @JvmField
        val l: Any = Any()
    }
}

// Firebase components' providers, named by FactoryProvider
/** Firebase's inject Provider */
interface cp3 : com.google.firebase.inject.Provider<Any?>

/** ComponentRuntime: b is get(type) */
open class yc0 {
    open fun b(type: Class<*>?): Any? = standIn()
}

/** Component: f is its factory */
class ec0(@JvmField val f: ko0)

/** RestrictedComponentContainer */
class RestrictedContainer(component: ec0?, runtime: yc0?) : z7 {
    override fun g(qualified: kp3): Any? = standIn()
}

/** HeartBeatInfoStorage */
class bt1(context: android.content.Context?, name: String?)

/** Publisher */
interface hp3

/** DataCollectionConfigStorage: a is the data-collection default */
class vo0 {
    @JvmField
    var a: Boolean = false
}

/** ContextCompat's device-protected storage context */
object ra {
    @JvmStatic
    fun b(context: android.content.Context): android.content.Context? =
        androidx.core.content.ContextCompat.createDeviceProtectedStorageContext(context)
}

// firebase-common's DefaultHeartBeatController parts, named by HeartbeatTask
class HeartbeatEntry(@JvmField val agent: String?, @JvmField val dates: List<String>?)

open class HeartbeatLog {
    open fun takeEntries(): ArrayList<HeartbeatEntry> = standIn()

    open fun clear(): Unit = standIn()

    open fun add(millis: Long, agent: String?): Unit = standIn()
}

interface TagSet {
    fun values(): Collection<*>
}

class AgentContext(@JvmField val name: String?, @JvmField val tags: TagSet) {
    companion object {
        @JvmStatic
        fun formatTags(values: Collection<*>?): String = standIn()
    }
}

class StatsHolder(
    @JvmField val logRef: com.google.firebase.inject.Provider<*>,
    @JvmField val contextRef: com.google.firebase.inject.Provider<*>,
)

// Play services' binder calls of ProviderWrapper's kinds 25 and the identity-credentials one
/** the result callback that a binder call hands its result to: kr4, as ProviderWrapper names it */
class ResultCallback : kr4()

/** the state of a named client request: name is what kind 25 sends */
class ClientState {
    @JvmField val name: String? = null
}

/** Play services' GmsClient (BaseGmsClient): q is getService */
open class ServiceClient {
    fun q(): Any? = standIn()
}

/** the identity-credentials GmsClient */
class IdentityCredentialClient : ServiceClient()

/** the binder callback of kind 25's request */
class ClientCallback(state: ClientState?, callback: ResultCallback?, flag: Byte) : xh5()

/** the remote service of kind 25's client: obtainParcel and transact */
interface ClientService {
    fun obtainParcel(): android.os.Parcel

    fun transact(data: android.os.Parcel, code: Int)
}

/** the proxy of kind 25's remote service */
class ClientServiceProxy : ClientService {
    override fun obtainParcel(): android.os.Parcel = standIn()

    override fun transact(data: android.os.Parcel, code: Int): Unit = standIn()
}

/** Play services' request options: enabled is written after settings */
class RequestOptions(settings: RequestSettings?, flag: Boolean) {
    @JvmField var enabled: Boolean = false
}

/** the settings inside RequestOptions */
class RequestSettings(first: Int, second: Int, third: Int, flag: Boolean)

/** SafeParcelWriter's parcelable writing for kind 25 */
object ClientUtils {
    const val CODE: Int = 0

    @JvmStatic
    fun writeParcelable(parcel: android.os.Parcel, value: Any?): Unit = standIn()

    @JvmStatic
    fun defaultOptions(): RequestOptions = standIn()
}

/** SafeParcelWriter's parcelable writing for the identity-credentials request */
object BinderCodes {
    const val CODE: Int = 0

    @JvmStatic
    fun writeParcelable(parcel: android.os.Parcel, value: Any?): Unit = standIn()
}

/** the identity-credentials request */
class CredentialHolder

/** IIdentityCredentialService */
interface CredentialService

/** IIdentityCredentialService's proxy: transact sends the parcel under a code */
class CredentialStub : CredentialService {
    fun transact(data: android.os.Parcel, code: Int): Unit = standIn()
}

// Crashlytics' uncaught-exception handling (CrashlyticsController.handleUncaughtException)
/** Crashlytics' SettingsProvider */
class CrashlyticsCallback

/** Crashlytics' CrashlyticsBackgroundWorker check that it runs on the worker thread */
object ThreadChecks {
    @JvmStatic
    fun check(): Unit = standIn()
}

/** Play services' Task, as the uncaught-exception handling names it */
class sn5

/** the task that writes and sends the crash report */
class ReportTask(
    controller: CrashController?,
    timestamp: Long,
    error: Throwable?,
    thread: Thread?,
    settings: CrashlyticsCallback?,
) : java.util.concurrent.Callable<Any?> {
    override fun call(): Any? = standIn()
}

/** Crashlytics' Utils: a is awaitEvenIfOnMainThread */
object o75 {
    @JvmStatic
    @Throws(InterruptedException::class, java.util.concurrent.TimeoutException::class)
    fun a(task: sn5): Any? = standIn()
}

// Crashlytics' settings parts named by MultiTypeHolder: SettingsJsonTransform and the default
// Settings, SessionData and FeatureFlagData it builds
/** SettingsJsonTransform: parsePolicy is buildFromJson */
interface PolicyParser {
    fun parsePolicy(clock: ClockSource, json: org.json.JSONObject): RetryPolicy
}

/** Settings */
class RetryPolicy(
    expiresAtMillis: Long,
    sessionData: SessionLimits,
    featureFlags: FeatureFlags,
    onDemandUploadRatePerMinute: Double,
    onDemandBackoffBase: Double,
    onDemandBackoffStepDurationSeconds: Int,
)

/** Settings.SessionData */
class SessionLimits(maxCustomExceptionEvents: Int)

/** Settings.FeatureFlagData */
class FeatureFlags(collectReports: Boolean, collectAnrs: Boolean, collectBuildIds: Boolean)

// named by ProviderFactory: firebase-sessions' settings DataStore (DataStoreFactory.create with
// its serializer r, a corruption handler, the scope and the file lambda) and its settings sources
// with their arguments
object zt {
    @JvmField val r: Any? = null
    @JvmStatic
    fun t(serializer: Any?, corruptionHandler: MultiRenderer, scope: kotlinx.coroutines.CoroutineScope, produceFile: of1): Any? = standIn()
}
class of1(context: android.content.Context, kind: Int)
interface y75
class aj3(context: android.content.Context, source: y75)
class kd
class aw3(info: kd, context: mi0)

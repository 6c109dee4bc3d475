// Compile stand-ins for the Firebase and Play services internals that the recovered copies of
// their classes name under invented names: the components' qualified key and deferred value,
// Crashlytics' report thread and a binder stub base. They only let the copies compile; calling
// them throws.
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
class kr4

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

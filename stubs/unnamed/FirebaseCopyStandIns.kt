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
open class bf1(@JvmField val a: android.content.Context?) {
    fun a(): Unit = standIn()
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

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

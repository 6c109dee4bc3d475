// Compile stand-ins for the Firebase internals that the recovered copies of its classes name under
// invented names: the components' qualified key and deferred value, Crashlytics' report thread
// and the installations' helpers. They only let the copies compile; calling them throws.
package unnamed

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

/** Firebase components' Qualified */
class QualifiedKey

/** Firebase's Deferred */
interface DeferredValue

/** Crashlytics' CrashlyticsReport.Session.Event.Application.Execution.Thread */
abstract class ReportThread

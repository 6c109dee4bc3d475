// Compile stand-ins for the library internals that RequestHandlerCoroutine's copies name under
// invented names: WorkManager's constraint-tracking job of a delegated worker, DataStore's
// SharedPreferences migration (PreferencesMigration; its migrate action, preferences view and
// clean-up block), the MCP SDK's per-session notification entry, and ktor's shutdown-URL exit
// hooks. They only let the copies compile; calling them throws.
package unnamed

import android.content.SharedPreferences
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Consumer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

// WorkManager: cancels the delegate's future once the constraints stop being met
class ConstraintMonitor(
    watcher: ConstraintWatcher,
    spec: TaskSpec,
    stopReason: AtomicInteger,
    future: ListenableFuture<*>,
    completion: Continuation<*>?,
    kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = standIn()
}

// DataStore: SharedPreferencesMigration's migrate action, preferences view and clean-up block
typealias PrefsMigration = PreferencesMigration
interface PrefsMigrateAction {
    suspend fun migrate(view: PrefsView, data: Any?): Any?
}
class PrefsView(preferences: SharedPreferences, keySet: Set<String>?)
class ZmTask(migration: PrefsMigration, completion: Continuation<*>?, kind: Int)

// MCP SDK: one session's notification job
class SessionEntry {
    @JvmField val job: Job = standIn()
}

// ktor: ShutDownUrl's exit hooks
class StopRequest
class ServerLifecycle {
    val exitCode: CompletableDeferred<Int> get() = standIn()
    val shutdownHook: Consumer<StopRequest> get() = standIn()
}

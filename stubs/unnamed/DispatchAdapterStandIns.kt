// Compile stand-ins for the library internals that DispatchAdapter's merged copies name under
// invented names: Firebase components' factory, container and version extractors (with
// FirebaseCommonRegistrar's private helpers), datatransport's event metadata and composite sink,
// WorkManager's futures-completer tasks and the credentials provider's one-tap controllers, their
// errors and callbacks. They only let the copy compile; calling them throws.
package unnamed

import android.content.pm.ApplicationInfo
import android.os.CancellationSignal
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

typealias EventPriority = com.google.android.datatransport.Priority
typealias ApiFailure = com.google.android.gms.common.api.ApiException

interface ComponentCreator {
    fun createInfo(container: ComponentProvider): Any?
}
interface ComponentProvider {
    fun get(type: Class<*>): Any?
}
interface RecordSink {
    fun accept(record: EventRecord)
}

class ComponentDefinition {
    val factory: ComponentCreator get() = standIn()
}
class ContextValueExtractor {
    val kind: Int get() = standIn()
}
class VersionEntry(name: String, value: String)

object AppInfoHelper {
    @JvmStatic
    fun minSdkVersion(info: ApplicationInfo): Int = standIn()
    @JvmStatic
    fun safeValue(value: String): String = standIn()
}

class MetadataEntry(val key: String, val value: String)

class ForegroundTask
class CancellationListener(flag: AtomicBoolean, kind: Int) : Runnable {
    override fun run(): Unit = standIn()
}
class CompleterTask(flag: AtomicBoolean, completer: FutureCompleter, block: Any?, kind: Int) : Runnable {
    override fun run(): Unit = standIn()
}

class SignInRequestController {
    val executor: Executor get() = standIn()
}
class SignInIntentRequestController {
    val executor: Executor get() = standIn()
}
object CredentialStatusCodes {
    val retryableCodes: Set<Int> get() = standIn()
}
class CredentialRequestError(message: String?, kind: Int) : Exception(message)
class NoCredentialsError(message: String?) : Exception(message)
object CancellationHelper {
    @JvmStatic
    fun isCancelled(signal: CancellationSignal?): Boolean = standIn()
}
class BeginSignInCallbackTask(controller: SignInRequestController, error: Exception, kind: Int) : Runnable {
    override fun run(): Unit = standIn()
}
class SignInIntentCallbackTask(controller: SignInIntentRequestController, error: Exception, kind: Int) : Runnable {
    override fun run(): Unit = standIn()
}

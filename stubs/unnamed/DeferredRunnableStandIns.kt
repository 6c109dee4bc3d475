// Compile stand-ins for the library internals that DeferredRunnable's merged copies name under
// invented names: androidx.core's activity recreator, dynamicanimation's frame handler and spring,
// the credentials selector launch, emoji2's font metadata loader, lifecycle's process owner,
// SharedPreferences' queued work, material's side-sheet settling, a telemetry map writer and a
// serial task queue, plus the small holders some of its runnables act on. They only let the copy compile; calling them
// throws.
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Choreographer
import android.view.View
import androidx.lifecycle.LifecycleRegistry
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import kotlinx.coroutines.cancel

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

object ActivityRelauncher {
    @JvmField val mainHandler: Handler? = null
    @JvmField val relaunchMethod: Method? = null
    @JvmField val legacyStopMethod: Method? = null
    @JvmField val stopMethod: Method? = null
    @JvmField val relaunchTokenField: Field? = null
    @JvmField val relaunchTargetField: Field? = null
}

class RecreationWatcher(activity: Activity) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?): Unit = standIn()
    override fun onActivityStarted(activity: Activity): Unit = standIn()
    override fun onActivityResumed(activity: Activity): Unit = standIn()
    override fun onActivityPaused(activity: Activity): Unit = standIn()
    override fun onActivityStopped(activity: Activity): Unit = standIn()
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle): Unit = standIn()
    override fun onActivityDestroyed(activity: Activity): Unit = standIn()
}

class PostedTask(first: Any?, second: Any?, kind: Int, flag: Boolean) : Runnable {
    override fun run(): Unit = standIn()
}

class HandlerProvider {
    @JvmField var handler: Any? = null
}

class ReferenceHolder {
    @JvmField var value: Any? = null
}

class SimpleMap {
    fun get(key: Any?): Any? = standIn()
    fun remove(key: Any?): Any? = standIn()
}

class FrameAnimationHandler {
    @JvmField var provider: HandlerProvider = HandlerProvider()
    @JvmField val callbacks: ArrayList<Any?> = ArrayList()
    @JvmField val startDelays: SimpleMap = SimpleMap()
    @JvmField var listDirty: Boolean = false
    @JvmField var durationScale: Float = 1f
    @JvmField val scaleListenerHolder: ReferenceHolder = ReferenceHolder()
    @JvmField val choreographerHolder: ReferenceHolder = ReferenceHolder()
    @JvmField var frameRunnable: Runnable? = null

    companion object {
        @JvmStatic
        fun getInstance(): FrameAnimationHandler = standIn()
    }
}

class MotionState {
    @JvmField var value: Float = 0f
    @JvmField var velocity: Float = 0f
}

class SpringModel {
    @JvmField var finalPosition: Double = 0.0
    @JvmField var velocityThreshold: Double = 0.0
    @JvmField var valueThreshold: Double = 0.0
    fun update(value: Float, velocity: Float, deltaMillis: Long): MotionState = standIn()
}

class SpringMotion {
    @JvmField var lastFrameTime: Long = 0L
    @JvmField var value: Float = 0f
    @JvmField var velocity: Float = 0f
    @JvmField var startValueIsSet: Boolean = false
    @JvmField var startValue: Float = 0f
    @JvmField var spring: SpringModel = SpringModel()
    @JvmField val endListeners: ArrayList<Any?> = ArrayList()
    @JvmField var running: Boolean = false
    fun applyValue(value: Float): Unit = standIn()
}

interface DurationScaleListener : android.animation.ValueAnimator.DurationScaleChangeListener

class FrameCallbackAdapter(runnable: Runnable?) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long): Unit = standIn()
}

object AnimationHooks {
    @JvmStatic
    fun endReached(): Unit = standIn()
}

class QueuedWork {
    companion object {
        @JvmStatic
        fun process(work: QueuedWork): Unit = standIn()
    }
}

class SelectorCallback {
    fun onError(error: Any?): Unit = standIn()
}
/** credentials-play-services' BeginSignIn controller (BeginSignInController has its fields) */
open class SelectorLaunchTask {
    fun callback(): SelectorCallback = standIn()
}
/** credentials-play-services' GetSignInIntent controller (SignInIntentController has its fields) */
open class SelectorLaunchRequest {
    fun callback(): SelectorCallback = standIn()
}
class SelectorLaunchException(message: String, kind: Int) : Exception(message)

class FontResult {
    @JvmField var statusCode: Int = 0
    @JvmField var source: Uri? = null
}
interface LoadCallback {
    fun onLoaded(metadata: MetadataRepo)
    fun onFailed(failure: Throwable?)
}
class FontMetadataLoader {
    @JvmField val lock: Any = Any()
    @JvmField var callback: LoadCallback? = null
    @JvmField var context: Context? = null
    fun fetchFont(): FontResult = standIn()
    fun release(): Unit = standIn()
}
class MetadataRepo(typeface: Typeface, metadata: Any?)
object MetadataReader {
    @JvmStatic
    fun read(buffer: MappedByteBuffer): Any? = standIn()
}
object TraceSettings {
    @JvmField var level: Int = 0
}
interface TypefaceBuilder {
    fun createFromFontInfo(context: Context?, fonts: Array<FontResult>, style: Int): Typeface?
}
object TypefaceFactory {
    @JvmField var impl: TypefaceBuilder? = null
}

class ToastController {
    @JvmField var toast: Any? = null
    @JvmField var showing: Boolean = false
}
class CancellableJob {
    fun cancel(cause: Any?): Unit = standIn()
}
object StreamUtils {
    /** InputStream.copyTo */
    @JvmStatic
    fun copy(input: java.io.InputStream, output: java.io.OutputStream): Long = input.copyTo(output)
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()
    @JvmStatic
    fun closeQuietly(stream: java.io.Closeable?): Unit = standIn()
    /** a result that has already failed, as MultiRenderer's command engine names it */
    @JvmStatic
    fun immediateFailure(cause: Throwable): PendingResult = standIn()
    @JvmStatic
    fun unwrap(next: Any?): Node = standIn()
    /** kotlinx's CoroutineScope.cancel, which it runs */
    @JvmStatic
    fun close(scope: kotlinx.coroutines.CoroutineScope, cause: java.util.concurrent.CancellationException?) = scope.cancel(cause)
    /** the text that an error report gives its source */
    @JvmStatic
    fun describe(source: ErrorSource): String = standIn()
}
class ScheduledUpdate {
    fun execute(): Unit = standIn()
}
class ViewRefresher {
    fun refresh(): Unit = standIn()
}

class AppLifecycleOwner {
    @JvmField var registry: LifecycleRegistry? = null
    @JvmField var resumedCount: Int = 0
    @JvmField var startedCount: Int = 0
    @JvmField var pauseSent: Boolean = false
    @JvmField var stopSent: Boolean = false
}

class PendingSource {
    fun isPending(): Boolean = standIn()
}
class DeferredUpdater {
    @JvmField var source: PendingSource = PendingSource()
    @JvmField var poster: Handler? = null
    fun complete(): Unit = standIn()
}

class ViewDragHelperInternals {
    fun continueSettling(): Boolean = standIn()
}
class SideSheetInternals {
    @JvmField var i: ViewDragHelperInternals? = null
    @JvmField var h: Int = 0
    fun s(state: Int): Unit = standIn()
}
class SettleRunnable {
    @JvmField var isPosted: Boolean = false
    @JvmField var behavior: Any? = null
    @JvmField var targetState: Int = 0
    fun settleTo(state: Int): Unit = standIn()
}

class DetachableView {
    @JvmField var view: View? = null
}

class KeyMap {
    fun toMap(): Map<*, *> = standIn()
}
class MapStore {
    fun write(key: String, map: Map<*, *>, internal: Any?): Unit = standIn()
}
class MapWriteTarget {
    @JvmField var store: Any? = null
    @JvmField var key: Any? = null
}
class PendingMapWriter {
    @JvmField var queuedTask: Any? = null
    @JvmField var mapReference: Any? = null
    @JvmField var owner: Any? = null
    @JvmField var internal: Any? = null
}

/** The serial task queue a transaction's queued step runs on. */
/** The owner of a serial task queue that DeferredRunnable's default branch posts to. */
class RestoreTransaction(@JvmField val manifestFile: Any?) {
    /** as a Java class's type constructor reads it (LazyJavaResolverContext): its components and type resolver */
    @JvmField val components: Any? = null
    @JvmField val typeResolver: Any? = manifestFile
}

interface TaskQueue {
    fun execute(task: Runnable)
}
class ActionRunnable(kind: Int, target: Any?) : Runnable {
    override fun run(): Unit = standIn()
}

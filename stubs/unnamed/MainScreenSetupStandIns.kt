// Compile stand-ins for the library internals that MainScreenSetup's merged copies name under
// invented names: kotlinx.coroutines' runInterruptible (its block and the thread's interrupt
// state), AndroidX Lifecycle's lifecycle-bound coroutine scope (LifecycleCoroutineScopeImpl, which
// its register block adds as an observer), DataStore's versioned data state and the result-listener
// holder of kind 15. They only let the copies compile; calling them throws.
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.DisposableHandle

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

/** kotlinx.coroutines runInterruptible's block */
interface BlockingTask {
    fun execute(): Any?
}

/** kotlinx.coroutines ThreadState: interrupts the running thread when its job is cancelled */
class InterruptState : (Throwable?) -> Unit {
    var handle: DisposableHandle? = null

    override fun invoke(cause: Throwable?): Unit = standIn()

    fun clearInterrupt(): Unit = standIn()

    companion object {
        @JvmField
        val STATE_OFFSET: Long = 0L

        @JvmStatic
        fun failOnState(state: Int): Nothing = standIn()
    }
}

/** AndroidX Lifecycle LifecycleCoroutineScopeImpl */
class ActivityScope : LifecycleEventObserver {
    val lifecycle: Lifecycle get() = standIn()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event): Unit = standIn()
}

/** DataStore's Data state: a value read at a version */
interface VersionedValue {
    val version: Int
}

/** The holder whose result listener MainScreenSetup's kind 15 reads; nothing in the app builds it. */
class ResultHost {
    val listener: Any?
        get() = standIn()
}

/** The result listener's type. */
interface ResultListener

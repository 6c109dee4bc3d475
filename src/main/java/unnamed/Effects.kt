package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

/** Starts a view's effect: collects [flow] in [scope] until the scope ends. */
object Effects {
    @JvmStatic
    fun launchEffect(flow: Flow<*>, scope: CoroutineScope): Job = flow.launchIn(scope)

    /** Kotlin's lazy with the given thread-safety mode. */
    @JvmStatic
    fun lazy(mode: LazyThreadSafetyMode, initializer: ValueProvider): Lazy<Any?> = kotlin.lazy(mode) { initializer.provide() }
}

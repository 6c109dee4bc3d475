package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.runBlocking

/** kotlinx.coroutines flow helpers. */
object FlowUtils {
    @JvmStatic
    fun launchIn(flow: Flow<*>, scope: CoroutineScope): Job = flow.launchIn(scope)

    @JvmStatic
    fun <T> mutableValueFlow(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    /** Runs block in context, blocking this thread until it ends. */
    @JvmStatic
    fun blockOn(context: CoroutineContext, block: Any): Any? {
        @Suppress("UNCHECKED_CAST")
        return runBlocking(context, block as suspend CoroutineScope.() -> Any?)
    }

    /** kotlin-reflect's createMappedTypeParametersSubstitution, from an outer class to a Java class */
    @JvmStatic
    fun createSubstitution(from: ClassFile, to: ClassFile): SubstitutionMap =
        throw UnsupportedOperationException("kotlin-reflect stand-in")
}

/*
 * Runs a list of suspend interceptors over one mutable subject and returns the subject as it
 * stands when the chain ends. The index moves forward before each call, so an interceptor that
 * calls proceed runs the rest nested inside itself. The outer loop then sees -1, which marks the
 * chain as finished or cancelled, and stops.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class InterceptorChain(
    context: Any,
    val interceptors: List<suspend (InterceptorChain, Any) -> Any?>,
    var subject: Any,
    val executionContext: CoroutineContext,
) : InterceptorContext(context) {
    var index = 0

    override fun getContext(): CoroutineContext = executionContext

    override fun getValue(): Any = subject

    override fun setValue(value: Any) {
        subject = value
    }

    override suspend fun execute(value: Any): Any {
        // Resets to the first interceptor so the chain can run again.
        index = 0
        setValue(value)
        return proceed()
    }

    override suspend fun proceedWith(value: Any): Any {
        setValue(value)
        return proceed()
    }

    override suspend fun proceed(): Any {
        val index = this.index
        if (index < 0) {
            return subject
        }
        if (index >= interceptors.size) {
            this.index = -1
            return subject
        }
        return runNext()
    }

    override fun cancel() {
        index = -1
    }

    // Runs the remaining interceptors in order until the chain is finished or cancelled.
    suspend fun runNext(): Any {
        while (true) {
            val index = this.index
            if (index == -1) {
                break
            }
            if (index >= interceptors.size) {
                this.index = -1
                break
            }
            val interceptor = interceptors[index]
            this.index = index + 1
            interceptor.invoke(this, subject)
        }
        return subject
    }
}

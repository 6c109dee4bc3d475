package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The source flow with an action run on each value before it is passed on (kotlinx onEach). The
 * action is a suspend block taking the value.
 */
class TreeLaunchedEffect(
    val source: Flow<*>,
    val action: kotlin.jvm.functions.Function2<Any?, Any?, Any?>,
    kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation: Continuation<Any?> -> action.invoke(value, continuation) }
            collector.emit(value)
        }
    }
}

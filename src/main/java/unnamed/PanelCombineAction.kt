package unnamed

import kotlin.coroutines.Continuation

/** Kind 3: the focused node and the open keyboard panel, as one pair. */
class PanelCombineAction(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? = Pair(first, second)
}

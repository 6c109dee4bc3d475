package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Each state the view model emits ([kind] 19): the tree list shows it, waits until the state's
 * focused node has the focus, and tells once that the tree's first frame is ready.
 */
class TreeCollector(val adapter: TreeNodeAdapter, val completion: Continuation<*>?, val kind: Int) :
    kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    private var frameTold = false

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, continuation: Any?): Any? {
        val block: suspend (Any?) -> Unit = { apply(it as TreeState) }
        return block.startCoroutineUninterceptedOrReturn(value, continuation as Continuation<Unit>)
    }

    private suspend fun apply(state: TreeState) {
        adapter.state = state
        adapter.notifyDataSetChanged()
        adapter.scheduleFocus(state)
        if (!frameTold && state !is TreeLoadingState) {
            frameTold = true
            adapter.focusSubmitter.invoke()
        }
    }
}

package unnamed

import kotlin.coroutines.Continuation

/** A predicate over the keyboard's visibility: kind 0 waits for it shown, kind 1 for it hidden. */
class ValueWaiter(arity: Int, completion: Continuation<*>?, @JvmField val kind: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = value == (kind == 0)
}

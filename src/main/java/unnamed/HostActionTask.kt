/*
 * A suspend action that, for kind 13, asks the text-input host to undo; any other kind throws
 * IllegalArgumentException.
 */
package unnamed

import kotlin.coroutines.Continuation

/** Kind 13: reverts the latest change. */
class HostActionTask(
    private val host: TextInputHost,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind) {
            13 -> host.undo()
            else -> throw IllegalArgumentException("HostActionTask kind $kind")
        }
    }
}

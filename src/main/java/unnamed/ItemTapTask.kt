/*
 * A suspend action that, for kind 1, focuses the host on the tapped item's line, built from the
 * item's id and key. The filter argument is never stored, and any other kind throws.
 */
package unnamed

import kotlin.coroutines.Continuation

/** Kind 1: a tap on [item]'s line moves the cursor there. */
class ItemTapTask(
    private val item: TreeNodeItem,
    @Suppress("UNUSED_PARAMETER") input: FilterItem,
    private val host: TextInputHost,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind) {
            1 -> host.focus(FocusedLine(item.id, item.key))
            else -> throw IllegalArgumentException("ItemTapTask kind $kind")
        }
    }
}

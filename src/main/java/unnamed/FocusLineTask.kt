/*
 * Moves the text cursor to one tree line and asks the host to focus it by the line's id and key.
 * The line is either given directly or looked up by position among the presenter's current nodes.
 */
package unnamed

import kotlin.coroutines.Continuation

/** Moves the cursor: kind 23 to the line of an item, kind 24 to the line at a position of a state. */
class FocusLineTask private constructor(
    private val kind: Int,
    private val host: TextInputHost,
    private val presenter: TextInputPresenter?,
    private val position: Int,
    private val item: TreeNodeItem?,
) : suspend () -> Unit {
    /**
     * Builds the kind 24 task; the completion argument is ignored.
     */
    constructor(
        host: TextInputHost,
        presenter: TextInputPresenter,
        position: Int,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int,
    ) : this(kind, host, presenter, position, null)

    constructor(
        host: TextInputHost,
        item: TreeNodeItem,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int,
    ) : this(kind, host, null, -1, item)

    override suspend fun invoke() {
        val line = when (kind) {
            23 -> item
            // A position out of range, or a node that is not an item, leaves the cursor where it
            // is.
            24 -> presenter!!.nodes().getOrNull(position) as? TreeNodeItem
            else -> throw IllegalArgumentException("FocusLineTask kind $kind")
        } ?: return
        host.focus(FocusedLine(line.id, line.key))
    }
}

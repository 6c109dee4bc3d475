package unnamed

import kotlin.coroutines.Continuation

/**
 * Moves the TextInput state's focused node under its previous sibling [sibling] (at [index] of
 * [items], on [depth]), after that sibling's last child.
 */
class SelectSiblingTask(
    private val presenter: TextInputPresenter,
    private val index: Int,
    private val items: List<TreeNodeItem>,
    private val depth: Int,
    private val host: TextInputHost,
    private val sibling: TreeNodeItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val current = presenter.getNavState().current
        // The sibling's children are the lines after it one level deeper, up to the focused line.
        val lastChild = items.subList(index + 1, current.position).lastOrNull { it.level == depth + 1 }
        host.execute(MoveCommand(current.tree, current.id, sibling.id, lastChild?.id))
    }
}

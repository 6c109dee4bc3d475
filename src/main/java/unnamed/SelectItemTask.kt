package unnamed

import kotlin.coroutines.Continuation

/** Moves the cursor to [item]'s line, when the state lets its lines be edited. */
class SelectItemTask(
    private val allowEdit: Boolean,
    @Suppress("UNUSED_PARAMETER") presenter: TextInputPresenter,
    @Suppress("UNUSED_PARAMETER") input: FilterItem,
    private val host: TextInputHost,
    private val item: TreeNodeItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (allowEdit) host.focus(FocusedLine(item.id, item.key))
    }
}

package unnamed

import kotlin.coroutines.Continuation

/**
 * A change of the TextInput state's focused node. Built with the node's parent [reference], it
 * moves the node right after that parent, one level up; built with a [query], it gives the node
 * that title.
 */
class SubmitQueryTask private constructor(
    private val host: TextInputHost,
    private val presenter: TextInputPresenter,
    private val repository: CatalogSnapshot,
    private val reference: String?,
    private val query: String?,
) : suspend () -> Unit {
    constructor(
        host: TextInputHost,
        presenter: TextInputPresenter,
        repository: CatalogSnapshot,
        reference: String,
        @Suppress("UNUSED_PARAMETER") parent: TreeNodeItem,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(host, presenter, repository, reference, null)

    constructor(
        @Suppress("UNUSED_PARAMETER") input: FilterItem,
        repository: CatalogSnapshot,
        query: String,
        host: TextInputHost,
        presenter: TextInputPresenter,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(host, presenter, repository, null, query)

    override suspend fun invoke() {
        val current = presenter.getNavState().current
        if (query != null) {
            if (current.content.text != query) host.execute(SetTextCommand("main", current.id, query))
            return
        }
        val parent = repository.findEntry(reference!!) ?: return
        host.execute(MoveCommand(current.tree, current.id, parent.parentId, parent.id))
    }
}

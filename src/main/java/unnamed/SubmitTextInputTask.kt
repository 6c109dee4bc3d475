package unnamed

import kotlin.coroutines.Continuation

/**
 * Built with a [text], gives the TextInput state's focused node that title when it differs; built
 * with the line focused before, moves the cursor back there.
 */
class SubmitTextInputTask private constructor(
    private val host: TextInputHost,
    private val presenter: TextInputPresenter?,
    private val text: String?,
    private val previous: FocusedEntry?,
) : suspend () -> Unit {
    constructor(
        @Suppress("UNUSED_PARAMETER") input: FilterItem,
        host: TextInputHost,
        presenter: TextInputPresenter,
        text: String,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(host, presenter, text, null)

    constructor(
        @Suppress("UNUSED_PARAMETER") repository: CatalogSnapshot,
        @Suppress("UNUSED_PARAMETER") current: FocusedEntry,
        host: TextInputHost,
        previous: FocusedEntry,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(host, null, null, previous)

    override suspend fun invoke() {
        if (previous != null) {
            host.focus(previous.line)
            return
        }
        val current = presenter!!.getNavState().current
        if (current.content.text != text) host.execute(SetTextCommand("main", current.id, text!!))
    }
}

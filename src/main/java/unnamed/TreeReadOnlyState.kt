package unnamed

/**
 * The TextInput state: the focused row's title holds the cursor and takes the typed text, so the
 * list leaves it as it is instead of focusing it. The keyboard panel's buttons act on its node.
 */
interface TreeReadOnlyState : ActionableState, SheetlessScreenState {
    /** Takes [text] as the focused node's new title. */
    fun submitText(text: String)

    /** Fits the filters sheet to the keyboard once it is shown. */
    fun launchRefresh()

    /** The focused line, and the one focused before it. */
    fun getNavState(): NavState

    /** The node rows of the list. */
    fun getSnapshot(): List<TreeNodeItem>

    /** Moves the cursor to [item]'s line. */
    fun selectItem(item: TreeNodeItem)

    fun dispatchEvent(event: TreeEvent)

    fun launchInitialLoad()

    fun handleAction(action: InputAction)

    /** Moves the cursor to the line at [position]. */
    fun onPositionSelected(position: Int)

    fun onItemTapped(item: TreeNodeItem)

    /** Gives the focused node the title [query] as the list shows it. */
    fun submitQuery(query: String)

    fun onItemChanged(item: TreeNodeItem)

    /** The title's text changed to [text] while typing. */
    fun onTextChanged(text: String)

    /** Keeps [text] as the focused node's pending title and writes it to the tree. */
    fun updateCachedText(text: String)

    fun onClear()
}

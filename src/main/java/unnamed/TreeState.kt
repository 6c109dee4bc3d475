package unnamed

/**
 * One state of the tree editor, as the presenter emits it. The header shows [title]; the list
 * shows [nodes] below its header: tree nodes and, in some states, date headers.
 */
interface TreeState {
    val title: PanelTitle

    fun nodes(): List<Any?>

    /** The keyboard panel's actions; null while no node is focused, which hides the panel. */
    fun getActions(): PanelActions? = null
}

package unnamed

/**
 * The editor's focus, as undo moves it.
 */
interface UndoFocusSink {
    fun reset()

    fun selectNode(request: SelectNode)

    fun expandNode(request: ExpandNode)
}

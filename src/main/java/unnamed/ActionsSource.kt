package unnamed

/** What undo offers the editor: [updates] whether there is a change to revert, [actions] the latest refused undo. */
class ActionsSource(@JvmField val undo: UndoManager) {
    @JvmField
    val actions: StateHolder = undo.pendingRejection

    @JvmField
    val updates = undo.canUndoView
}

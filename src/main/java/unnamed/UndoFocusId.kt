package unnamed

/**
 * Where focus goes after an undo: nowhere, the tree's root, a node ([NodeKey]) or a parent to
 * expand ([ParentNodeId]).
 */
interface UndoFocusId {
    object None : UndoFocusId

    object Root : UndoFocusId
}

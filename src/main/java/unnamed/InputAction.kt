package unnamed

/** An action of the TextInput state on its focused line, told apart by ordinal. */
enum class InputAction {
    /** Moves the node after its parent. */
    OUTDENT,

    /** Moves the node under its previous sibling. */
    INDENT,

    /** Falls back to the line focused before when the focused group has no lines. */
    SELECT,

    /** Fits the filters sheet to the keyboard. */
    COLLAPSE_SHEET,

    /** Shows the node's children. */
    EXPAND_NODE,

    /** Expands the filters sheet. */
    EXPAND_SHEET,

    NONE,

    /** Reverts the latest change. */
    UNDO,

    /** Dismisses the filters sheet. */
    CLOSE_SHEET,
}

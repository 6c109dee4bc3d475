package unnamed

/** The keyboard panel's actions of the TextInput state on the focused line of [navState]. */
class TextInputActions(
    host: TextInputHost,
    tree: CatalogSnapshot,
    navState: NavState,
    selected: FilterItem,
) : FocusedNodeState(host, tree, navState.lines, navState.current, selected, navState.canUndo)

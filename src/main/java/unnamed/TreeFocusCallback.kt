package unnamed

/**
 * The tree list's side of a row drag: [kind] 0 runs when a drag starts (the focused title's text
 * is handed on and the title lets the focus go), [kind] 1 when it ends (the focused node's title
 * takes the focus back).
 */
class TreeFocusCallback(val adapter: TreeNodeAdapter, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            adapter.submitFocusedText()
            adapter.recyclerView.clearFocus()
        } else {
            adapter.recyclerView.post(adapter.focusRunnable)
        }
    }
}

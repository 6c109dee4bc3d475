package unnamed

/**
 * Makes every journaled edit ready and waits until the projections hold it.
 */
class FlushCommand(val treeId: String) : NamedValue {
    override fun getName(): String = treeId
}

package unnamed

/** Whether two values of a flow count as the same, so the second is not passed on; [kind] 8 compares by equals. */
class EquivalenceCheck(@Suppress("UNUSED_PARAMETER") kind: Int) : (Any?, Any?) -> Boolean {
    override fun invoke(old: Any?, new: Any?): Boolean = old == new
}

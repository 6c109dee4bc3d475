package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The text edits of the focused line that [updates] has not applied yet, each with its revision.
 * Edits are taken only for the line that holds the cursor ([focus], a [FocusedLine]) while the
 * clock is the one the edit's key was made with; [changes] counts every change of the pending
 * edits.
 */
class TextSelectionCache(
    @JvmField val catalog: StateFlow<CatalogSnapshot>,
    @JvmField val updates: EngineFactory,
    @JvmField val scope: CoroutineScope,
    private val focus: StateFlow<*>,
    private val clock: TimeSource,
) : TreeSelection() {
    @JvmField val pendingEdits = HashMap<TreeKey, TreeSelectionEntry>()

    @JvmField var revision = 0L

    val changes = MutableStateFlow(0L)

    fun isTracked(key: TreeCacheKey): Boolean {
        val line = focus.value as FocusedLine
        return key.startTime == clock.startTime && line.getId() == key.entryId && line.getKey() == key.key
    }

    fun notifyChanged() {
        changes.value = revision
    }

    /** Tells the readers to lay the pending edits over the tree again; the caller holds [lock]. */
    override fun refresh() = notifyChanged()
}

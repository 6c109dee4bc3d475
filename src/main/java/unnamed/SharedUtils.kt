/*
 * Static entry points for Java callers: a DiffUtil diff computed from a callback, and a new empty
 * CompletableDeferred.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.CompletableDeferred

object SharedUtils {
    @JvmStatic
    fun calculateDiff(callback: DiffUtil.Callback): DiffUtil.DiffResult = DiffUtil.calculateDiff(callback)

    @JvmStatic
    fun newDeferred(): CompletableDeferred<Any?> = CompletableDeferred()
}

package unnamed

import androidx.recyclerview.widget.DiffUtil

object SharedUtils {
    @JvmStatic
    fun calculateDiff(callback: DiffUtil.Callback): DiffUtil.DiffResult = DiffUtil.calculateDiff(callback)
}

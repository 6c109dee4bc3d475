package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares two states of the sheet's list of lists. A list keeps its row while its id stays; the
 * row is rebound when the list changed or it became or stopped being the selected one, since the
 * selected list has its own layout.
 */
class FilterDiffCallback(
    private val oldFilters: List<FilterItem>,
    private val oldSelected: FilterItem,
    private val newFilters: List<FilterItem>,
    private val newSelected: FilterItem,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldFilters.size

    override fun getNewListSize(): Int = newFilters.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldFilters[oldItemPosition].id == newFilters[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldFilters[oldItemPosition]
        val new = newFilters[newItemPosition]
        return old == new && (old.id == oldSelected.id) == (new.id == newSelected.id)
    }
}

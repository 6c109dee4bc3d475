/*
 * A tree-list row for a date, copying the binding's three text views into fields for quick
 * binding.
 */
package unnamed

import android.widget.TextView

class CalendarDateViewHolder(val binding: CalendarDateBinding) : TreeNodeViewHolder(binding.root) {
    val dayOfMonth: TextView = binding.dayOfMonth
    val dayOfWeek: TextView = binding.dayOfWeek
    val monthTitle: TextView = binding.monthTitle
}

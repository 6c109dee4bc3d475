/*
 * Gives RecyclerView.ViewHolder the shorter name BaseViewHolder, adding no behaviour.
 */
package unnamed

typealias BaseViewHolder = androidx.recyclerview.widget.RecyclerView.ViewHolder

/*
 * Names RecyclerView's adapter over plain ViewHolders BaseRecyclerViewAdapter, adding no
 * behaviour.
 */
package unnamed

typealias BaseRecyclerViewAdapter = androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>

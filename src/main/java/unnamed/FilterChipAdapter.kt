package unnamed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.plantree.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The lists as chips: [current] is the last list source of [sources] (a variant 9 block fills it);
 * the selected list gets the active layout. Tapping a chip hands its list to that source.
 */
class FilterChipAdapter(
    @JvmField val context: Context,
    sources: Flow<FilterSource>,
    scope: CoroutineScope,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var current: FilterSource? = null

    init {
        FlowUtils.launchIn(OnEachFlow(sources, MainScreenSetup(this, null, 9), 2), scope)
    }

    override fun getItemCount(): Int = current?.filters?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val source = current ?: return 1
        return if (source.filters.getOrNull(position) == source.selectedFilter()) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            ActiveFilterViewHolder(inflater.inflate(R.layout.filter_active_layout, parent, false))
        } else {
            InactiveFilterViewHolder(inflater.inflate(R.layout.filter_inactive_layout, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val source = current ?: return
        val filter = source.filters[position]
        val chip = holder as BaseFilterViewHolder
        chip.titleView.text = filter.label
        chip.countView?.visibility = View.GONE
        chip.todayView.visibility = View.GONE
        // main and calendar show their icon, other lists their colour.
        val icon = when (filter.id) {
            "main" -> R.drawable.filter_all_icon
            "calendar" -> R.drawable.filter_calendar_icon
            else -> 0
        }
        if (icon != 0) {
            chip.iconView.setImageResource(icon)
        }
        chip.iconView.visibility = if (icon != 0) View.VISIBLE else View.GONE
        chip.container.visibility = if (icon != 0) View.GONE else View.VISIBLE
        (chip.container.background.mutate() as GradientDrawable).setColor(filter.color)
        (chip as? ActiveFilterViewHolder)?.badgeView?.visibility = View.GONE
        chip.itemView.setOnClickListener {
            // The source at the time of the tap: a later state's diff leaves unchanged chips unbound.
            val now = current ?: return@setOnClickListener
            val tapped = now.filters.getOrNull(holder.bindingAdapterPosition) ?: return@setOnClickListener
            when (now) {
                is EmptyTreeState -> if (tapped == now.selectedFilter()) now.editFilter() else now.selectFilter(tapped)
                is FilterChipsScreenState -> now.selectFilter(tapped)
            }
        }
    }
}

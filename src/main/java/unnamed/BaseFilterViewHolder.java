package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.plantree.R;

/**
 * The views of one list in the filters sheet. container is the coloured dot of a custom list,
 * iconView the icon of main and calendar, todayView the day number and weekday of today.
 * countView is null where the layout shows no count.
 */
public abstract class BaseFilterViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final View todayView;
    public final TextView countView;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView dayNumber;
    public final TextView weekday;

    public BaseFilterViewHolder(View itemView) {
        super(itemView);
        this.container = itemView.findViewById(R.id.filter_color);
        this.todayView = itemView.findViewById(R.id.filter_today);
        this.countView = itemView.findViewById(R.id.filter_count);
        this.iconView = itemView.findViewById(R.id.filter_icon);
        this.titleView = itemView.findViewById(R.id.filter_title);
        this.dayNumber = itemView.findViewById(R.id.filter_day_number);
        this.weekday = itemView.findViewById(R.id.filter_weekday);
    }
}

/*
 * Shows the filters of the current FilterSource as RecyclerView rows. The selected filter uses the
 * active layout and every other filter uses the inactive layout. The constructor launches an
 * effect with the view model and the given scope, and that effect holds a setup object built
 * around this adapter. Count, view type and binding each read current afresh, so rows follow
 * whatever source is stored there when the RecyclerView asks. Binding fills in the title, the
 * count or badge, the click listener, an icon or today's date chosen by the filter id, and the
 * background colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.plantree.R;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Captured once at construction, so the day number and weekday on the today row reflect that
     * moment, not the time of binding.
     */
    public final Calendar calendar;
    /**
     * May be null, in which case the adapter reports zero rows.
     */
    public FilterSource current;
    public final SheetCallback listener;

    public FilterAdapter(Context context, TreeViewModel viewModel, SheetCallback listener, CoroutineScope holder) {
        this.context = context;
        this.listener = listener;
        this.calendar = Calendar.getInstance();

        MainScreenSetup instance = new MainScreenSetup(this, null, 10);
        TreeLaunchedEffect treeLaunchedEffect = new TreeLaunchedEffect(viewModel, instance, 2);

        Effects.launchEffect(treeLaunchedEffect, holder);
    }

    @Override
    public int getItemCount() {
        FilterSource provider = this.current;

        // A null source or a null filter list both give zero rows.
        List filters = provider != null ? (List) provider.getFilters() : null;
        if (filters != null) { return filters.size(); } else { return 0; }
    }

    @Override
    public int getItemViewType(int position) {
        FilterSource provider = this.current;

        List tree = provider != null ? provider.getFilters() : null;
        FilterItem filter = null;
        // getOrNull gives null for a position outside the list. Such a row is typed active only if
        // the selected filter is also null.
        if (tree != null) { filter = (FilterItem) ListIndexChecks.getOrNull(position, tree); }


        FilterItem selected = null;

        FilterSource provider2 = this.current;

        if (provider2 != null) {
            selected = provider2.selectedFilter();
        }

        // The selected filter uses the active layout
        return ObjectsUtil.equal(filter, selected) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;

        // Type 0 comes from getItemViewType for the selected filter; any other type gets the
        // inactive layout.
        if (viewType == 0) {
            vh = new ActiveFilterViewHolder(Objects.requireNonNull(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_active_layout, parent, false)));

        } else {
            vh = new InactiveFilterViewHolder(Objects.requireNonNull(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_inactive_layout, parent, false)));
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast requires both holder classes built in onCreateViewHolder to extend
        // BaseFilterViewHolder.
        BaseFilterViewHolder filterHolder = (BaseFilterViewHolder) holder;

        View container = filterHolder.container;
        View todayView = filterHolder.todayView;
        TextView countView = filterHolder.countView;
        ImageView iconView = filterHolder.iconView;
        FilterSource provider = this.current;

        // Only an EmptyTreeState source is bound. With any other source, or none, the holder keeps
        // whatever it showed before.
        EmptyTreeState emptyTreeState = provider instanceof EmptyTreeState ? (EmptyTreeState) provider : null;

        if (emptyTreeState != null) {

            List tree = emptyTreeState.getFilters();
            // Unlike getItemViewType this uses get, so a position past the end throws instead of
            // yielding null.
            FilterItem filter = (FilterItem) tree.get(position);

            String text = filter.label;
            int size = filter.count;
            String key = filter.id;


            filterHolder.titleView.setText(text);

            if (filterHolder instanceof ActiveFilterViewHolder) {

                ActiveFilterViewHolder activeFilterViewHolder = (ActiveFilterViewHolder) filterHolder;

                // The badge is hidden (8 is GONE) when the selected filter id is calendar or main.
                // The click listener receives the opposite flag. For example, a selected id of
                // "today" shows the badge and passes true.
                List lst = ArrayListFactory.listOf(new String[]{"calendar", "main"});

                boolean isAllOrCalendar = lst.contains(emptyTreeState.selectedFilter().id);

                boolean areInactivePagesVisible = !isAllOrCalendar;

                View badgeView = activeFilterViewHolder.badgeView;
                // getClass() serves as a null check, failing at once if the active layout has no
                // badge view.
                badgeView.getClass();

                badgeView.setVisibility(isAllOrCalendar ? 8 : 0);

                filterHolder.itemView.setOnClickListener(new ActiveFilterClickListener(this, areInactivePagesVisible));


            } else {

                // For inactive rows the count is shown only when positive. A count of 0 is GONE,
                // although its text is still set to "0".
                filterHolder.itemView.setOnClickListener(new ItemClickListener(2, this, filter));
                if (countView != null) { countView.setVisibility(size > 0 ? 0 : 8); }
                if (countView != null) { countView.setText((CharSequence) String.valueOf(size)); }

            }

            // Switches on the string hash, then confirms with equals, because different strings
            // can share a hash.
            switch (key.hashCode()) {
                case -178324674:
                    if (key.equals("calendar")) { iconView.setImageResource(R.drawable.filter_calendar_icon); }
                    break;
                case 3343801:
                    if (key.equals("main")) { iconView.setImageResource(R.drawable.filter_all_icon); }
                    break;
                case 110534465:
                    if (key.equals("today")) {

                        // Calendar field 5 is DAY_OF_MONTH and field 7 is DAY_OF_WEEK, whose
                        // values run from SUNDAY = 1 to SATURDAY = 7.
                        filterHolder.dayNumber.setText((CharSequence) String.valueOf(this.calendar.get(5)));

                        TextView weekdayView = filterHolder.weekday;

                        String dayName;

                        int dayOfWeek = this.calendar.get(7);

                        switch (dayOfWeek) {

                            case 2:
                                dayName = this.context.getResources().getString(R.string.monday_short);
                                break;
                            case 3:
                                dayName = this.context.getResources().getString(R.string.tuesday_short);
                                break;
                            case 4:
                                dayName = this.context.getResources().getString(R.string.wednesday_short);
                                break;
                            case 5:
                                dayName = this.context.getResources().getString(R.string.thursday_short);
                                break;
                            case 6:
                                dayName = this.context.getResources().getString(R.string.friday_short);
                                break;
                            case 7:
                                dayName = this.context.getResources().getString(R.string.saturday_short);
                                break;
                            // Only SUNDAY (1) reaches here among valid day values.
                            default:
                                dayName = this.context.getResources().getString(R.string.sunday_short);
                        }

                        weekdayView.setText((CharSequence) dayName);
                    }
            }

            boolean isMain = key.equals("main");
            boolean isCalendar = key.equals("calendar");

            // 0 is VISIBLE and 8 is GONE. The icon shows for main and calendar, and todayView
            // shows for today. The container shows only when both are hidden, that is for any
            // other id. For example, "today" hides the icon and the container.
            iconView.setVisibility(isMain ? 0 : (isCalendar ? 0 : 8));
            todayView.setVisibility(key.equals("today") ? 0 : 8);
            container.setVisibility(iconView.getVisibility() == 0 || todayView.getVisibility() == 0 ? 8 : 0);
            // mutate gives this view its own drawable state, so setting the colour does not change
            // other views that share the background. The cast requires a GradientDrawable
            // background.
            Drawable background = container.getBackground().mutate();
            GradientDrawable gradientDrawable = (GradientDrawable) background;

            gradientDrawable.setColor(filter.color);
        }
    }
}

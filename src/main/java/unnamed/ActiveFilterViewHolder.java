package unnamed;

import android.view.View;

import app.plantree.R;

/** The selected list of the filters sheet; badgeView is its edit badge. */
public final class ActiveFilterViewHolder extends BaseFilterViewHolder {
    public final View badgeView;

    public ActiveFilterViewHolder(View itemView) {
        super(itemView);
        this.badgeView = itemView.findViewById(R.id.filter_badge);
    }
}

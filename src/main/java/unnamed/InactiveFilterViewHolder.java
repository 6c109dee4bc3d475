package unnamed;

import android.view.View;

/** A list of the filters sheet other than the selected one. */
public final class InactiveFilterViewHolder extends BaseFilterViewHolder {
    public InactiveFilterViewHolder(View itemView) {
        super(itemView);
    }
}

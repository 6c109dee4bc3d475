package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The state of a row drag in the tree list: the row whose drop mark shows now, and the listener
 * told of each new drop place.
 */
public final class ScheduleDragState {
    public RecyclerView.ViewHolder currentTarget;
    public Object moveListener;
}

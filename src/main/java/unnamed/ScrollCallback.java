package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView's scroll listener in the shape its subclasses here take: a scroll by dy, and a change
 * of the scroll state.
 */
public abstract class ScrollCallback extends RecyclerView.OnScrollListener {
    public void onScrollChanged(RecyclerView recyclerView, int dy) {
    }

    public void onRecyclerChanged(RecyclerView recyclerView) {
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        onScrollChanged(recyclerView, dy);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        onRecyclerChanged(recyclerView);
    }
}

/*
 * Mutable holder for a RecyclerView, a position range, an item count and a pending flag.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollState {
    public int lastPosition;
    public RecyclerView recyclerView;
    public boolean pending;
    public int firstPosition;
    public int count;
}

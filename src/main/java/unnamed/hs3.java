/*
 * An Observable that passes four kinds of list-change notice to each registered vs3 observer,
 * walking from the last registered to the first. Every method calls g(null) on the observer's
 * RecyclerViewInternals, then, unless the change is empty, appends a record built by the
 * AdapterUpdates helper's n with a type code and ORs that code into the helper's b bits: 8 for a,
 * 4 for b, 1 for c, 2 for d. observer.a() is called only when that record is the first pending
 * one.
 */
package unnamed;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class hs3 extends Observable {
    /**
     * Records a single move; equal positions, such as 3 to 3, add nothing, though g(null) still
     * runs.
     */
    public final void a(
            int fromPosition,
            int toPosition
    ) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            vs3 observer = (vs3) mObservers.get(i);
            RecyclerViewInternals recyclerView = observer.a;
            recyclerView.g(null);
            AdapterUpdates adapterHelper = recyclerView.n;
            ArrayList pendingUpdates = (ArrayList) adapterHelper.d;
            if (fromPosition != toPosition) {
                pendingUpdates.add(
                        adapterHelper.n(
                                null,
                                8,
                                fromPosition,
                                toPosition
                        )
                );
                adapterHelper.b |= 8;
                // The size check means observer.a() runs only when the pending list has just gone
                // from empty to one record; later records join the queue without another call.
                if (pendingUpdates.size() == 1) {
                    observer.a();
                }
            }
        }
    }

    /**
     * Code 4 with a start position and count; a count below 1 records nothing, so b(5, 0) changes
     * no pending list.
     */
    public final void b(int positionStart, int itemCount) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            vs3 observer = (vs3) mObservers.get(i);
            RecyclerViewInternals recyclerView = observer.a;
            recyclerView.g(null);
            AdapterUpdates adapterHelper = recyclerView.n;
            ArrayList pendingUpdates = (ArrayList) adapterHelper.d;
            if (itemCount >= 1) {
                pendingUpdates.add(
                        adapterHelper.n(
                                null,
                                4,
                                positionStart,
                                itemCount
                        )
                );
                adapterHelper.b |= 4;
                if (pendingUpdates.size() == 1) {
                    observer.a();
                }
            }
        }
    }

    /**
     * Code 1 with a start position and count; as in b, a count below 1 records nothing.
     */
    public final void c(
            int positionStart,
            int itemCount
    ) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            vs3 observer = (vs3) mObservers.get(i);
            RecyclerViewInternals recyclerView = observer.a;
            recyclerView.g(null);
            AdapterUpdates adapterHelper = recyclerView.n;
            ArrayList pendingUpdates = (ArrayList) adapterHelper.d;
            if (itemCount >= 1) {
                pendingUpdates.add(
                        adapterHelper.n(
                                null,
                                1,
                                positionStart,
                                itemCount
                        )
                );
                adapterHelper.b |= 1;
                // A burst of calls before the pending list is processed triggers observer.a()
                // once, for its first record.
                if (pendingUpdates.size() == 1) {
                    observer.a();
                }
            }
        }
    }

    /**
     * Code 2 with a start position and count; g(null) runs for every observer even when the count
     * is 0 and no record is added.
     */
    public final void d(int positionStart, int itemCount) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            vs3 observer = (vs3) mObservers.get(i);
            RecyclerViewInternals recyclerView = observer.a;
            recyclerView.g(null);
            AdapterUpdates adapterHelper = recyclerView.n;
            ArrayList pendingUpdates = (ArrayList) adapterHelper.d;
            if (itemCount >= 1) {
                pendingUpdates.add(
                        adapterHelper.n(
                                null,
                                2,
                                positionStart,
                                itemCount
                        )
                );
                adapterHelper.b |= 2;
                if (pendingUpdates.size() == 1) {
                    observer.a();
                }
            }
        }
    }
}

/*
 * Runnable posted against a RecyclerView, with two tasks chosen by variant. Variant 0 calls
 * a(true) on every ss4 in the adapter's j() list, but only while this adapter is still installed,
 * B is set and lifecycle state h is at least STARTED; if J() is true it reposts itself with
 * postOnAnimation instead. Variant 1 reads I() and zf1's flags to pick NONE, SCHEDULE or REPORT.
 * SCHEDULE posts a new variant-1 runnable through c83.a and invalidates the view. REPORT removes
 * listener w and calls f() on i.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerViewDebug;

import java.util.ListIterator;

/**
 * Runs one of two deferred adapter tasks, selected by {@code variant}.
 */
public final class DeferredInvalidation implements Runnable {
    public final ay4 treeNodeAdapter;
    public final int variant;
    @Override
    public void run() {
        switch(variant) {
            case 0: {
                RecyclerViewInternals recyclerView = this.treeNodeAdapter.q;

                if (recyclerView.getAdapter() == this.treeNodeAdapter && recyclerView.B) {
                    ql2 currentState = this.treeNodeAdapter.b.k.h;
                    // Enum compareTo follows declaration order, so STARTED and any state declared
                    // after it pass.
                    if (currentState.compareTo(ql2.STARTED) >= 0) {
                        if (!recyclerView.J()) {
                            ListIterator nodes = this.treeNodeAdapter.j().listIterator(0);
                            while (true) {
                                jn2 node = (jn2) nodes;
                                if (!node.hasNext()) {
                                    return;
                                }
                                ((ss4) node.next()).a(true);
                            }
                        } else {
                            // Reposting the same runnable repeats every check on the next
                            // animation frame instead of looping now.
                            recyclerView.postOnAnimation(this);
                        }
                    }
                }
                break;
            }
            case 1: {
                zf1 scrollListener = this.treeNodeAdapter.v;
                RecyclerViewInternals recyclerView = this.treeNodeAdapter.q;
                boolean isScrolling = recyclerView.I();
                // b is cleared on every variant-1 run, whichever action is chosen afterwards.
                scrollListener.b = false;
                boolean wasScrolling = scrollListener.c;
                yf1 action = yf1.NONE;
                // Once c is true every later run picks NONE. Example: c false and I() false sets c
                // and gives REPORT, so the next run does nothing.
                if (!wasScrolling) {
                    if (isScrolling) {
                        if (scrollListener.a()) {
                            action = yf1.SCHEDULE;
                        }
                    } else {
                        scrollListener.a = false;
                        scrollListener.c = true;
                        action = yf1.REPORT;
                    }
                }

                // Case numbers are yf1 ordinals, so they depend on the enum's declaration order.
                switch(action.ordinal()) {
                    case 0:
                        break;
                    case 1:
                        c83.a(recyclerView, new DeferredInvalidation(recyclerView, this.treeNodeAdapter));
                        recyclerView.invalidate();
                        break;
                    case 2:
                        recyclerView.removeOnAttachStateChangeListener(this.treeNodeAdapter.w);
                        this.treeNodeAdapter.i.f();
                        break;
                    default:
                        g0.c();
                }
            }
        }
    }

    /**
     * Selects variant 0, the item refresh.
     */
    public DeferredInvalidation(ay4 treeNodeAdapter)
    {
        super();
        variant = 0;
        this.treeNodeAdapter = treeNodeAdapter;
    }
    public DeferredInvalidation(View view, final ay4 treeNodeAdapter) {
        super();
        variant = 1;
        this.treeNodeAdapter = treeNodeAdapter;
    }
}

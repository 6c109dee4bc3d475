package unnamed;

import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Compile stand-in for RecyclerView with the members that are package-private there, under the
 * shrunk names that its adapter observable copy (hs3) and ProviderWrapper use: g is
 * assertNotInLayoutOrScroll, m dispatchChildDetached and n the adapter helper; and the flag B and
 * the checks I() and J() that DeferredInvalidation reads.
 */
public abstract class RecyclerViewInternals extends RecyclerView {
    public AdapterUpdates n;

    public RecyclerViewInternals(Context context) {
        super(context);
    }

    public void g(String message) {
        throw new UnsupportedOperationException("library stand-in");
    }

    public boolean B;

    public boolean I() {
        throw new UnsupportedOperationException("library stand-in");
    }

    public boolean J() {
        throw new UnsupportedOperationException("library stand-in");
    }

    /** dispatchChildDetached */
    public void m(View child) {
        throw new UnsupportedOperationException("library stand-in");
    }
}

package unnamed;

import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Compile stand-in for RecyclerView with the members that are package-private there, under the
 * shrunk names that its adapter observable copy (hs3) and ProviderWrapper use: g is
 * assertNotInLayoutOrScroll, m dispatchChildDetached and n the adapter helper.
 */
public abstract class RecyclerViewInternals extends RecyclerView {
    public AdapterUpdates n;

    public RecyclerViewInternals(Context context) {
        super(context);
    }

    public void g(String message) {
        throw new UnsupportedOperationException("library stand-in");
    }

    /** dispatchChildDetached */
    public void m(View child) {
        throw new UnsupportedOperationException("library stand-in");
    }
}

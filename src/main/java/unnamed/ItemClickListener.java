package unnamed;

import android.view.View;

/** Kind 2: a tap on a list of the filters sheet selects that list. */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final FilterAdapter adapter;
    public final FilterItem filter;

    public ItemClickListener(int kind, FilterAdapter adapter, FilterItem filter) {
        this.kind = kind;
        this.adapter = adapter;
        this.filter = filter;
    }

    @Override
    public void onClick(View view) {
        // The state is read at tap time, so a tap goes to the state the sheet shows now.
        if (this.adapter.current instanceof EmptyTreeState) {
            ((EmptyTreeState) this.adapter.current).selectFilter(this.filter);
        }
    }
}

package unnamed;

import android.view.View;

/** A tap on the selected list opens its editor; main and calendar have none. */
public final class ActiveFilterClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final boolean editable;

    public ActiveFilterClickListener(FilterAdapter adapter, boolean editable) {
        this.adapter = adapter;
        this.editable = editable;
    }

    @Override
    public void onClick(View view) {
        if (this.editable && this.adapter.current instanceof EmptyTreeState) {
            ((EmptyTreeState) this.adapter.current).editFilter();
        }
    }
}

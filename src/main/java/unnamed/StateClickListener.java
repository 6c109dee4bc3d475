package unnamed;

import android.view.View;

import java.util.List;

/**
 * A button bound to the state it was drawn for. kind 0: the date picker's repeat button opens the
 * repeat days of the focused node; 1: the lists sheet's add_filter button adds a list; 2: its
 * add_node button adds a node to the shown list; 3: the header's toggle shows or hides completed
 * nodes.
 */
public final class StateClickListener implements View.OnClickListener {
    public final Object state;
    public final int kind;

    public StateClickListener(Object state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((FilterScreenState) state).editRepeat();
                break;
            case 1:
                ((EmptyTreeState) state).addFilter();
                break;
            case 2:
                ((EmptyTreeState) state).dismiss();
                break;
            default:
                // Only the View state shows completed nodes or hides them.
                if (state instanceof EmptyTreeState) {
                    EmptyTreeState viewState = (EmptyTreeState) state;
                    viewState.showChecked(!viewState.isShowingChecked());
                }
                break;
        }
    }
}

package unnamed;

import android.view.View;

/**
 * A keyboard panel view bound to the state it was drawn for. kind 0: the remove-everywhere button
 * deletes the focused node from every list.
 */
public final class StateViewClickListener implements View.OnClickListener {
    public final int kind;
    public final ActionableState state;
    public final KeyboardPanelBinding binding;

    public StateViewClickListener(int kind, ActionableState state, KeyboardPanelBinding binding) {
        this.kind = kind;
        this.state = state;
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        state.removeEverywhere();
    }
}

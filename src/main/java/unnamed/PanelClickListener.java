package unnamed;

import android.view.View;

/**
 * A keyboard panel button bound to the state it was drawn for. kind 0: the calendar button opens
 * or closes the date picker; 1: the keyboard button shows the keyboard again.
 */
public final class PanelClickListener implements View.OnClickListener {
    public final ActionableState state;
    public final int kind;

    public PanelClickListener(ActionableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                state.toggleCalendar();
                break;
            default:
                state.showKeyboard();
                break;
        }
    }
}

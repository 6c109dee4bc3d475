package unnamed;

import android.view.View;

/** The date picker's previous (kind 0) and next (kind 1) month buttons, as its controller holds them. */
public final class PickerMonthClickListener implements View.OnClickListener {
    public final CalendarHeaderController controller;
    public final int kind;

    public PickerMonthClickListener(CalendarHeaderController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            controller.getBinding().calendar.goToPrevious();
        } else {
            controller.getBinding().calendar.goToNext();
        }
    }
}

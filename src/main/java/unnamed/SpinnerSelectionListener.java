/*
 * Listens to item selection in a popup's drop-down list. When a real item is selected, it makes
 * the list's selection visible again. Clearing the selection does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{
    public final PopupHelper popupHelper;

    public SpinnerSelectionListener(final PopupHelper popupHelper) {
        this.popupHelper = popupHelper;
    }

    @Override
    public final void onItemSelected(final AdapterView adapterView, final View view, final int position, final long id) {
        // -1 is AdapterView.INVALID_POSITION, so a selection with no real item leaves the list as
        // it is.
        if (position != -1) {
            final PopupListView listView = this.popupHelper.dropDownList;
            // The drop-down list may not exist while the popup is not shown, hence the null check.
            if (listView != null) {
                listView.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public final void onNothingSelected(final AdapterView adapterView) {
    }
}

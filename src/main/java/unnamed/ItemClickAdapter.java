/*
 * Routes list item clicks to one of two popup-style owners, chosen by an integer code. Kind 0
 * selects the clicked row in the owner's list, replays the click to that list's listener when one
 * is set, and dismisses. Other kinds set the owner's text from the clicked or currently selected
 * item, pass the click to the owner's listener and dismiss its popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickAdapter implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                zb popup = (zb) target;
                popup.R.setSelection(position);
                // The click is replayed only when a listener exists, using the row id from the
                // owner's adapter.
                if (popup.R.getOnItemClickListener() != null) {
                    AdapterView adapter = popup.R;
                    adapter.performItemClick(view, position, popup.O.getItemId(position));
                }

                popup.dismiss();
                break;
            }
            default: {
                mv2 f = (mv2)target;
                // A negative position means no row was clicked. In that case the text comes from
                // the popup's selected item, or null when the popup is not showing.
                f.setText(mv2.a(f, position < 0 ? (!f.o.J.isShowing() ? null : f.o.m.getSelectedItem()) : f.getAdapter().getItem(position)), false);
                AdapterView.OnItemClickListener p = f.getOnItemClickListener();
                xn2 popup = f.o;
                if (p != null) {
                    // Without a clicked row, report the popup's current selection instead.
                    if (view == null || position < 0) {
                        // When the popup is hidden, the values passed on are a null view, position
                        // -1 and id Long.MIN_VALUE.
                        view = !popup.J.isShowing() ? null : popup.m.getSelectedView();
                        position = !popup.J.isShowing() ? -1 : popup.m.getSelectedItemPosition();
                        id = !popup.J.isShowing() ? Long.MIN_VALUE : popup.m.getSelectedItemId();
                    }

                    p.onItemClick(popup.m, view, position, id);
                }

                popup.dismiss();
                break;
            }
        }
    }
}

/*
 * Passes the callback, with code 28, to its Sorter and also keeps it in a field.
 */
package unnamed;

import java.util.List;

public final class ItemsAdapter extends ListAdapterBase {
    public final Callback callback;

    public ItemsAdapter(List list, Callback callback) {
        super(list, new Sorter(28, callback));
        this.callback = callback;
    }
}

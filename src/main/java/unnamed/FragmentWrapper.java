/*
 * Wraps a fragment host in one of two modes set by the constructor: kind 0 for a dialog fragment
 * host and kind 1 for a plain one. Only kind 0 can look up views, and it looks them up through its
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class FragmentWrapper extends Either {
    public final int kind;
    public final FragmentHost fragment;

    @Override
    public View findViewById(int id) {
        // Kind 1 always throws. Kind 0 returns null while the dialog is null.
        if(this.kind != 0) {
            throw new IllegalStateException("Fragment " + this.fragment + " does not have a view");
        }
        Dialog dialog = ((DialogFragmentHost)this.fragment).dialog;
        if(dialog != null) {
            return dialog.findViewById(id);
        }
        return null;
    }

    public FragmentWrapper(DialogFragmentHost dialogFragment, FragmentWrapper unused) {
        super();
        this.kind = 0;
        this.fragment = dialogFragment;
    }

    @Override
    public boolean isShowsDialog() {
        // A plain fragment host never reports that it shows a dialog.
        if(this.kind != 0) {
            return false;
        }
        return ((DialogFragmentHost)this.fragment).showsDialog;
    }

    public FragmentWrapper(FragmentHost fragment) {
        super();
        this.kind = 1;
        this.fragment = fragment;
    }
}

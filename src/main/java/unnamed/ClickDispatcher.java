/*
 * Routes a click to one of several actions chosen by kind, with target cast to the type that kind
 * expects: it calls a value provider, brings a hidden bottom sheet back, dispatches a tree action,
 * or, for any other kind, acts on an empty-tree state. Each instance holds one fixed kind and
 * target, so a target of the wrong type for its kind fails with ClassCastException on click.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;
import java.util.ListIterator;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((ValueProvider) obj).provide();
                break;
            case 1:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) ((EventBatchBuilder) obj).eventCode;
                // BottomSheetBehavior state 5 is STATE_HIDDEN and 4 is STATE_COLLAPSED, so a click
                // only restores a hidden sheet to its collapsed height and leaves every other
                // state alone.
                if (bottomSheetBehavior.getState() == 5) {
                    bottomSheetBehavior.setState(4);
                }
                break;
            case 2:
                TreeEditingState treeEditingState = (TreeEditingState) obj;
                treeEditingState.actions.dispatch(new TreeAction(treeEditingState.tree, null, 1));
                break;
            default:
                // States other than EmptyTreeState are ignored.
                TreeState treeState = ((TreeNodeAdapter) obj).getState();
                EmptyTreeState emptyTreeState = treeState instanceof EmptyTreeState ? (EmptyTreeState) treeState : null;
                if (emptyTreeState != null) {
                    if (!emptyTreeState.getEntries().isEmpty()) {
                        // Search from the end for the last node entry.
                        Object found = null;
                        List entries = emptyTreeState.getEntries();
                        ListIterator iterator = entries.listIterator(entries.size());
                        while (iterator.hasPrevious()) {
                            Object previous = iterator.previous();
                            if (((TreeEntry) previous) instanceof TreeNodeEntry) {
                                found = previous;
                                break;
                            }
                        }
                        TreeEntry treeEntry = (TreeEntry) found;
                        // When no entry is a node entry, nothing is shown and the state stays
                        // open.
                        if (treeEntry != null) {
                            emptyTreeState.showEntry((TreeNodeEntry) treeEntry);
                        }
                        break;
                    } else {
                        // An empty entry list dismisses the state instead of showing anything.
                        emptyTreeState.dismiss();
                    }
                }
                break;
        }
    }
}

/*
 * Handles clicks for a filter editor bottom sheet, picking its action from the mode set at
 * construction. Mode 0 rebinds the editor through FilterEditorSheet and mode 1 turns the sheet
 * into a remove-filter confirmation. Any other mode saves the typed name and its text color by
 * dispatching a SuspendTask on the owner's actions. The holder supplies the view binding through
 * transportName and the Context through logSource, so both must hold those types when a click
 * arrives.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.plantree.R;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final EventBatchBuilder holder;
    public final TreeEditingState owner;

    /**
     * Always builds the save handler; only the three-argument constructor can select modes 0 and
     * 1.
     */
    public ClickHandler(TreeEditingState treeEditingState, EventBatchBuilder eventBatchBuilder) {
        this.mode = 2;
        this.owner = treeEditingState;
        this.holder = eventBatchBuilder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                EventBatchBuilder eventBatchBuilder = this.holder;
                FilterEditorSheet.bindFilterEditor(eventBatchBuilder, this.owner);
                return;
            case 1:
                EventBatchBuilder eventBatchBuilder2 = this.holder;
                // Fills the sheet's title and its two buttons as a dialog. OK gets a ClickDispatcher
                // for the owner, and No gets a mode 0 handler that rebinds the editor.
                FilterSheetBinding dialogSettings = ((EditorBinding) eventBatchBuilder2.transportName).bottomSheet;
                TreeEditingState treeEditingState = this.owner;
                Context context = (Context) eventBatchBuilder2.logSource;
                Resources resources = context.getResources();
                ThreadLocal threadLocal = nz3.a;
                Drawable drawable = resources.getDrawable(R.drawable.warning_icon, null);
                TextView textView = (TextView) dialogSettings.title;
                textView.setText(context.getString(R.string.remove_filter_confirm));
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
                TextView textView2 = (TextView) dialogSettings.subtitle;
                textView2.setText(context.getString(R.string.remove_filter_ok));
                TextView textView3 = (TextView) dialogSettings.saveButton;
                textView3.setText(context.getString(R.string.remove_filter_no));
                // The subtitle view carries the confirm text and action, while the save button
                // view is reused as the decline button.
                textView2.setOnClickListener(new ClickDispatcher(2, treeEditingState));
                textView3.setOnClickListener(new ClickHandler(eventBatchBuilder2, treeEditingState, 0));
                return;
            default:
                EventBatchBuilder eventBatchBuilder3 = this.holder;
                EditorBinding binding = (EditorBinding) eventBatchBuilder3.transportName;
                // Text and color are read at click time, so edits made after the listener was
                // attached are included.
                String name = binding.titleInput.getText().toString();
                int currentTextColor = binding.titleInput.getCurrentTextColor();
                TreeEditingState treeEditingState2 = this.owner;
                // These getClass calls throw NullPointerException if the owner or the text is
                // null, before anything is dispatched.
                treeEditingState2.getClass();
                name.getClass();
                treeEditingState2.actions.dispatch(new SuspendTask(treeEditingState2.filterId, name, currentTextColor, null, 5));
                return;
        }
    }

    public ClickHandler(EventBatchBuilder eventBatchBuilder, TreeEditingState treeEditingState, int i) {
        this.mode = i;
        this.holder = eventBatchBuilder;
        this.owner = treeEditingState;
    }
}

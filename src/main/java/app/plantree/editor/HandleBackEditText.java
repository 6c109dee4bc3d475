package app.plantree.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import unnamed.BackKeyInputConnection;
import unnamed.ConstantProvider;
import unnamed.ValueProvider;

/**
 * Edit text whose every input connection is wrapped in a BackKeyInputConnection holding this view.
 */
public final class HandleBackEditText extends AppCompatEditText {
    public static final int DEFAULT_FLAG = 0;

    @NonNull
    public ValueProvider onBackClickListener;

    @NonNull
    public final ValueProvider getOnBackClickListener() {
        return this.onBackClickListener;
    }

    public final void setOnBackClickListener(@NonNull ValueProvider listener) {
        onBackClickListener = listener;
    }

    public HandleBackEditText(@NonNull Context context) {
        this(context, null);
    }

    public HandleBackEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Assigned here so the @NonNull listener has a value before any caller replaces it.
        this.onBackClickListener = new ConstantProvider(10);
    }

    @NonNull
    @Override
    public final InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        InputConnection baseConnection = super.onCreateInputConnection(outAttrs);

        return new BackKeyInputConnection(this, baseConnection);
    }

}

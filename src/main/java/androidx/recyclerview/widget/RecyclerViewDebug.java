package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * RecyclerView subclass that adds only the two standard view constructors.
 */
public final class RecyclerViewDebug extends RecyclerView {
    public RecyclerViewDebug(@NonNull Context context) {
        // Passes null attributes so both constructors run the same super path.
        this(context, null);
    }

    public RecyclerViewDebug(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}

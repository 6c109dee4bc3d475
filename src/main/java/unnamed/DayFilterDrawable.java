/*
 * A layer drawable that copies the layers of one of six filter drawable resources, chosen by a day
 * number. The constructor applies the context theme, picks and loads the resource, and clones each
 * layer along with its id, gravity, insets and size. The bounds override then always lays the
 * drawable out one seventh of the system display width wide.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import app.plantree.R;

public final class DayFilterDrawable extends LayerDrawable {
    public final int cellWidth;

    public DayFilterDrawable(Context context, int day) {
        super(new Drawable[0]);
        this.applyTheme(context.getTheme());
        Resources resources = context.getResources();
        int filterResId;
        // Days 1 to 5 each map to their own resource. Every other value, including 0, negatives
        // and 7, falls back to the sixth resource.
        if (day == 1) {
            filterResId = R.drawable.day_filters_1;
        } else if (day == 2) {
            filterResId = R.drawable.day_filters_2;
        } else if (day ==3) {
            filterResId = R.drawable.day_filters_3;
        } else if (day == 4) {
            filterResId = R.drawable.day_filters_4;
        } else if (day == 5) {
            filterResId = R.drawable.day_filters_5;
        } else {
            filterResId = R.drawable.day_filters_6;
        }

        ThreadLocal threadLocal = nz3.a;
        Drawable drawable = resources.getDrawable(filterResId, null);
        drawable.getClass();
        // The resource must load as a LayerDrawable, or this cast throws ClassCastException.
        LayerDrawable layerDrawable = (LayerDrawable)drawable;
        int count = layerDrawable.getNumberOfLayers();

        // Copy every layer with its id, gravity, insets and size.
        for(int i = 0; i < count; ++i) {
            // Mutating each child keeps changes to these layers from affecting other drawables
            // that share the resource's constant state.
            this.addLayer(layerDrawable.getDrawable(i).mutate());
            this.setId(i, layerDrawable.getId(i));
            this.setLayerGravity(i, layerDrawable.getLayerGravity(i));
            this.setLayerInset(i, layerDrawable.getLayerInsetLeft(i), layerDrawable.getLayerInsetTop(i), layerDrawable.getLayerInsetRight(i), layerDrawable.getLayerInsetBottom(i));
            this.setLayerSize(i, layerDrawable.getLayerWidth(i), layerDrawable.getLayerHeight(i));
        }

        // Uses the system display width, not the context's. On a 1080-pixel-wide display each cell
        // is 1080 / 7 = 154 pixels, because integer division drops the remainder.
        this.cellWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 7;
    }

    public final Drawable.ConstantState getBaseConstantState() {
        return super.getConstantState();
    }

    public Drawable.ConstantState getConstantState() {
        return new WrappedConstantState(this);
    }

    /**
     * The left, top and right of the requested bounds are ignored: the drawable sits at the
     * origin, cellWidth wide and as tall as bounds.bottom.
     */
    public void setBounds(Rect bounds) {
        Rect cellBounds = new Rect();
        cellBounds.set(0, 0, this.cellWidth, bounds.bottom);
        super.setBounds(cellBounds);
    }
}

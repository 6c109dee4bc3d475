/*
 * Drawable constant state with two modes chosen by constructor: kind 0 wraps another
 * ConstantState, and kind 1 holds a DayFilterDrawable. For kind 0, each newDrawable variant gets a
 * fresh drawable from the wrapped state, places it in a new WrappedDrawable and attaches the
 * wrapper's callback. Kind 0 also takes theme support and changing configurations from the wrapped
 * state. For kind 1, newDrawable returns the held drawable itself rather than a copy. Its
 * Resources variants fall back to the platform defaults, which end in that same call.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState {
    public final int kind;
    public final Object delegate;

    public WrappedConstantState(Drawable.ConstantState constantState) {
        this.kind = 0;
        this.delegate = constantState;
    }

    @Override
    public final int getChangingConfigurations() {
        switch (this.kind) {
            case 0:
                return ((Drawable.ConstantState) this.delegate).getChangingConfigurations();
            default:
                Drawable.ConstantState baseState = ((DayFilterDrawable) this.delegate).getBaseConstantState();
                int configurations;
                // A DayFilterDrawable without a base state reports no changing configurations,
                // that is, 0.
                if (baseState != null) {
                    configurations = baseState.getChangingConfigurations();
                } else {
                    configurations = 0;
                }

                return configurations;
        }
    }

    @Override
    public final Drawable newDrawable() {
        int kind = this.kind;
        Object delegate = this.delegate;
        switch (kind) {
            case 0:
                WrappedDrawable drawable = new WrappedDrawable(null, 0);
                drawable.wrapped = ((Drawable.ConstantState) delegate).newDrawable();
                // Setting the wrapper's callback field on the inner drawable routes its
                // invalidation requests to that callback.
                drawable.wrapped.setCallback(drawable.callback);
                return drawable;
            default:
                return (Drawable) delegate;
        }
    }

    @Override
    public Drawable newDrawable(Resources resources, Resources.Theme theme) {
        switch (this.kind) {
            case 0:
                WrappedDrawable drawable = new WrappedDrawable(null, 0);
                drawable.wrapped = ((Drawable.ConstantState) this.delegate).newDrawable(resources, theme);
                drawable.wrapped.setCallback(drawable.callback);
                return drawable;
            default:
                return super.newDrawable(resources, theme);
        }
    }

    @Override
    public boolean canApplyTheme() {
        switch (this.kind) {
            case 0:
                return ((Drawable.ConstantState) this.delegate).canApplyTheme();
            default:
                // For kind 1 the platform default applies, which reports false.
                return super.canApplyTheme();
        }
    }

    @Override
    public Drawable newDrawable(Resources resources) {
        switch (this.kind) {
            case 0:
                WrappedDrawable drawable = new WrappedDrawable(null, 0);
                drawable.wrapped = ((Drawable.ConstantState) this.delegate).newDrawable(resources);
                drawable.wrapped.setCallback(drawable.callback);
                return drawable;
            default:
                return super.newDrawable(resources);
        }
    }

    public WrappedConstantState(DayFilterDrawable dayFilterDrawable) {
        this.kind = 1;
        this.delegate = dayFilterDrawable;
    }
}

/*
 * Applies a display-options bitmask to a Toolbar. It keeps the title, subtitle, drawables,
 * navigation description and custom view so each can be restored when its bit comes back on.
 * setDisplayOptions compares the new mask with the old one and updates only the parts whose bits
 * flipped. Bit 4 drives the navigation icon and description, bit 8 the title and subtitle, and bit
 * 16 the custom view; bits 1 and 2 select the logo through updateLogo.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarWrapper implements ToolbarDecor {
    public Toolbar toolbar;
    public boolean titleSet;
    public CharSequence title;
    public CharSequence subtitle;
    public Drawable iconDrawable;
    public Drawable logoDrawable;
    public ToolbarMenuPresenter menu;
    public View customView;
    public Drawable defaultNavigationIcon;
    public Drawable navigationIcon;
    /**
     * Starts at 0, so the first call treats every set bit as changed.
     */
    public int displayOptions = 0;
    public int defaultNavigationDescription;
    public CharSequence navigationDescription;
    public boolean menuPrepared;
    public Window.Callback windowCallback;

    public final void setDisplayOptions(int displayOptions) {
        // bits that differ from the previous options
        int changed = this.displayOptions ^ displayOptions;
        this.displayOptions = displayOptions;
        // Equal masks leave the toolbar untouched.
        if (changed != 0) {
            Toolbar toolbar = this.toolbar;
            // Example: old 10 and new 24 give changed 18, so only the logo is recomputed and the
            // custom view is added. The title bit is set in both masks and is left alone.
            if ((changed & 4) != 0) {
                if ((displayOptions & 4) != 0) {
                    // The description is set before the icon, and only when the bit turns on.
                    updateNavigationContentDescription();
                }
                if ((this.displayOptions & 4) != 0) {
                    // A specific navigation icon wins over the default one; clearing bit 4 removes
                    // the icon.
                    Drawable drawable = this.navigationIcon;
                    if (drawable == null) {
                        drawable = this.defaultNavigationIcon;
                    }
                    toolbar.setNavigationIcon(drawable);
                } else {
                    toolbar.setNavigationIcon((Drawable) null);
                }
            }
            if ((changed & 3) != 0) {
                updateLogo();
            }
            if ((changed & 8) != 0) {
                if ((displayOptions & 8) != 0) {
                    toolbar.setTitle(this.title);
                    toolbar.setSubtitle(this.subtitle);
                } else {
                    toolbar.setTitle((CharSequence) null);
                    toolbar.setSubtitle((CharSequence) null);
                }
            }
            if ((changed & 16) != 0) {
                View view = this.customView;
                // Without a custom view, changes to bit 16 do nothing.
                if (view != null) {
                    if ((displayOptions & 16) != 0) {
                        toolbar.addView(view);
                    } else {
                        toolbar.removeView(view);
                    }
                }
            }
        }
    }

    public final void updateNavigationContentDescription() {
        if ((this.displayOptions & 4) != 0) {
            // A null or empty description falls back to the default string resource id.
            boolean isEmpty = TextUtils.isEmpty(this.navigationDescription);
            Toolbar toolbar = this.toolbar;
            if (isEmpty) {
                toolbar.setNavigationContentDescription(this.defaultNavigationDescription);
            } else {
                toolbar.setNavigationContentDescription(this.navigationDescription);
            }
        }
    }

    public final void updateLogo() {
        Drawable drawable;
        int options = this.displayOptions;
        // With bit 2 off the logo is hidden. With bit 1 also set, the icon drawable is preferred
        // and the logo is its fallback; otherwise the logo drawable is used.
        if ((options & 2) == 0) {
            drawable = null;
        } else if ((options & 1) != 0) {
            drawable = this.iconDrawable;
            if (drawable == null) {
                drawable = this.logoDrawable;
            }
        } else {
            drawable = this.logoDrawable;
        }
        this.toolbar.setLogo(drawable);
    }
}

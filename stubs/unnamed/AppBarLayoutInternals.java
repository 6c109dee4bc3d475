package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Compile stand-in for Material's AppBarLayout with the members that are private or
 * package-private there, under the shrunk names that its insets listener (in MultiRenderer)
 * uses: q is lastInsets, G the status bar foreground and getTopInset the top inset.
 */
public abstract class AppBarLayoutInternals extends AppBarLayout {
    public WindowInsetsCompat q;
    public Drawable G;

    public AppBarLayoutInternals(Context context) {
        super(context);
    }

    public int getTopInset() {
        throw new UnsupportedOperationException("library stand-in");
    }
}

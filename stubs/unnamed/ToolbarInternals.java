package unnamed;

import android.content.Context;
import androidx.appcompat.widget.Toolbar;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Compile stand-in for AppCompat's Toolbar with the members that are private there, under the
 * shrunk names that its menu callback (in MultiRenderer) uses: k is the menu view (D its
 * presenter) and Q the menu host (m its entries).
 */
public abstract class ToolbarInternals extends Toolbar {
    public MenuView k;
    public MenuHost Q;

    public ToolbarInternals(Context context) {
        super(context);
    }

    public static final class MenuView {
        public OverflowPresenter D;
    }

    public static final class MenuHost {
        public CopyOnWriteArrayList<MenuHostEntry> m;
    }
}

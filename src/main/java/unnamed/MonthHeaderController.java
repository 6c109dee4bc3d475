package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The calendar month header on the main screen. Its title view is looked up in the screen's views
 * when first asked for, as the header is inflated from a stub only once the calendar is shown.
 */
public final class MonthHeaderController {
    public final TreeLaunchParams binding;
    public final Lazy titleView;

    public MonthHeaderController(TreeLaunchParams binding) {
        this.binding = binding;
        this.titleView = LazyKt.lazy(new HeaderViewLookup(this, 0));
    }
}

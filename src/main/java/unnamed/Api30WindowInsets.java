/*
 * Answers inset queries on a platform WindowInsets using calls available from API level 30. Each
 * query converts its type argument with le5.a, and the Insets it gets back are wrapped by s02.d.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class Api30WindowInsets extends ge5 {
    public static final me5 CONSUMED_INSETS = me5.h(WindowInsets.CONSUMED, null);

    public Api30WindowInsets(me5 insetsCompat, WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
    }

    @Override
    public s02 h(int i) {
        return s02.d(this.c.getInsets(le5.a(i)));
    }

    @Override
    public s02 i(int i) {
        return s02.d(this.c.getInsetsIgnoringVisibility(le5.a(i)));
    }

    @Override
    public boolean t(int i) {
        return this.c.isVisible(le5.a(i));
    }

    @Override
    public void o(View view) {
    }
}

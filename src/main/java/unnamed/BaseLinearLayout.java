/*
 * Abstract styleable LinearLayoutCompat base whose constructor hands a null context to the
 * superclass.
 */
package unnamed;

import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class BaseLinearLayout extends LinearLayoutCompat implements StyleableView {
    protected BaseLinearLayout() {
        super(null);
    }
}

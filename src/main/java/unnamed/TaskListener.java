/*
 * Callback contract for checking, registering, attaching and resetting a handler of mx2, jx2 and
 * wx2 objects.
 */
package unnamed;

import android.content.Context;

public interface TaskListener {

    boolean canHandle(mx2 activity);
    boolean isValid(bn4 context);
    boolean isEnabled();
    void onRegister(wx2 context);

    void attach(Context context, jx2 payload);

    boolean accepts(mx2 data);
    void onResult(jx2 delegate, boolean b);
    void reset();
}

/*
 * Adapts the platform back-gesture callback to one of three targets, chosen by an integer code
 * fixed at construction.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class CallbackAdapter implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onBackInvoked() {
        int kind = this.kind;
        Object target = this.target;
        // kind selects which kind of target receives the back event
        switch (kind) {
            case 0:
                ((db) target).C();
                return;
            case 1:
                ((d73) target).a();
                return;
            // Any kind other than 0 or 1 takes this branch, so the target is cast to the third
            // type, and a target of another type throws ClassCastException.
            default:
                ((lw4) target).run();
                return;
        }
    }
}

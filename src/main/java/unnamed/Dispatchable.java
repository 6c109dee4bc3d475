/*
 * Wraps a platform OnBackInvokedDispatcher so a back handler can be switched on and off,
 * registering its one callback at a fixed priority. The registered flag keeps the dispatcher in
 * step with setEnabled.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class Dispatchable extends BackHandlerBase {
    public final OnBackInvokedDispatcher dispatcher;
    public final int priority;
    public final OnBackInvokedCallback callback;
    public boolean registered;

    public Dispatchable(OnBackInvokedDispatcher dispatcher, int priority) {
        this.dispatcher = dispatcher;
        this.priority = priority;
        // API level 33 exactly gets a CallbackAdapter; every other level gets an
        // AnimatedBackCallback.
        this.callback = Build.VERSION.SDK_INT == 33 ? new CallbackAdapter(1, this) : new AnimatedBackCallback(this);
    }

    @Override
    public final void setEnabled(boolean z) {
        final OnBackInvokedCallback callback = this.callback;
        // Enabling twice registers only once, and disabling while unregistered does nothing, so
        // callers need no bookkeeping of their own.
        if (z && !this.registered) {
            this.dispatcher.registerOnBackInvokedCallback(this.priority, callback);
            this.registered = true;
        } else if (!z && this.registered) {
            this.dispatcher.unregisterOnBackInvokedCallback(callback);
            this.registered = false;
        }
    }
}

/*
 * Wraps an owner and a string in a DispatchRunnable built with the constant 1 and queues it on a
 * main-looper Handler. log does the same through post, after null checks on the caller's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class MainThreadPoster {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final void post(Object owner, String key) {
        Objects.requireNonNull(owner);
        Objects.requireNonNull(key);
        Runnable r = new DispatchRunnable(1, owner, key);
        handler.post(r);
    }

    public final void log(Object owner, String message) {
        post(owner, message);
    }
}

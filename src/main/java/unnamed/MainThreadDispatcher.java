/*
 * Runs callback.a() when used as a Runnable, and posts values to the main thread through one
 * Handler shared by all instances.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MainThreadDispatcher implements Runnable {
    public static Handler mainHandler;
    public final kj5 callback;
    public final AtomicBoolean running;
    public final AtomicBoolean scheduled;
    public volatile int state;
    public final tt2 watchdog;

    public MainThreadDispatcher(kj5 callback) {
        this.callback = callback;
        this.state = 1;
        this.scheduled = new AtomicBoolean();
        this.running = new AtomicBoolean();
        pz2 worker = new pz2(this);
        this.watchdog = new tt2(this, worker);
    }

    public final void postToMainThread(Object obj) {
        Handler handler;
        // The class lock makes the lazy Handler creation happen once even when several threads
        // post first; post() itself runs outside the lock.
        synchronized (MainThreadDispatcher.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        handler.post(new r3(8, this, obj));
    }

    @Override
    public final void run() {
        this.callback.a();
    }
}

package unnamed;

import android.util.Log;

/**
 * Kind 1 writes a log line of the owner on the thread it is posted to.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final String message;

    public DispatchRunnable(int kind, Object owner, String message) {
        this.kind = kind;
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        Log.d(owner.getClass().getSimpleName(), message);
    }
}

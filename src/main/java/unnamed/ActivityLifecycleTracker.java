/*
 * Relays the application's activity callbacks to one listener: each resume of any activity calls
 * onResumed, and each pause calls onPaused. The other five callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Objects;

/**
 * Forwards activity pause and resume events to a {@link PauseResumeListener}.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final PauseResumeListener listener;

    public ActivityLifecycleTracker(PauseResumeListener listener) {
        // A null listener fails here, when the tracker is built, rather than at the first resume
        // or pause.
        this.listener = Objects.requireNonNull(listener);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        listener.onResumed();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        listener.onPaused();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}

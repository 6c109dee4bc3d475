package unnamed;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;

/**
 * Initializes WorkManager for the app when built (the app's manifest registers no WorkManager
 * initializer), so the app's periodic and one-time work can be enqueued.
 */
public final class WorkScheduler {
    public final SchedulerState state;

    public WorkScheduler(Context context) {
        Context app = context.getApplicationContext();
        // A WorkManager initialized already, e.g. by its startup initializer, is used as it is.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        state = new SchedulerState(WorkManager.getInstance(app));
    }
}

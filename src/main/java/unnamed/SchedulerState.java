package unnamed;

import androidx.work.WorkManager;

/** The WorkManager that the app's WorkScheduler initialized. */
public final class SchedulerState {
    public final WorkManager workManager;

    public SchedulerState(WorkManager workManager) {
        this.workManager = workManager;
    }
}

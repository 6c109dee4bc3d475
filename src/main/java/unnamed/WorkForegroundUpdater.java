/*
 * Stores an executor, a foreground notifier and the WorkSpecDao obtained from the given
 * WorkDatabase when it is constructed. The static block calls WorkLogger.tag with "WMFgUpdater"
 * once, when the class loads.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpecDao;

public final class WorkForegroundUpdater {
    static { WorkLogger.tag("WMFgUpdater"); }
    public final WorkTaskExecutor executor;
    public final ForegroundNotifier notifier;
    public final WorkSpecDao workSpecDao;

    public WorkForegroundUpdater(
            WorkDatabase workDatabase,
            WorkTaskExecutor taskExecutor,
            ForegroundNotifier notifier) {

        this.executor = taskExecutor;
        this.notifier = notifier;
        this.workSpecDao = workDatabase.workSpecDao();
    }
}

/*
 * Execution listener that queues one SchedulerTask onto the executor for each finished work item.
 * The task is built from the scheduler list, the work id, the configuration and the work database.
 * needsReschedule does not change what is queued, and the listener returns without waiting for the
 * task.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkStatusNotifier implements ExecutionListener {

    public final Executor executor;
    public final List schedulers;
    public final androidx.work.Configuration processor;
    public final WorkDatabase workDatabase;

    public WorkStatusNotifier(Executor executor, List list, androidx.work.Configuration platformConfig, WorkDatabase workDatabase) {
        this.executor = executor;
        this.schedulers = list;
        this.processor = platformConfig;
        this.workDatabase = workDatabase;
    }

    @Override
    public final void onExecuted(WorkId workId, boolean needsReschedule) {
        SchedulerTask task = new SchedulerTask(this.schedulers, workId, this.processor, this.workDatabase, 2);
        this.executor.execute(task);
    }
}

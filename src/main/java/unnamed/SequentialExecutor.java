/*
 * Runs submitted tasks one at a time on top of another executor by queueing them and handing a
 * single worker, runner, to that executor. The queue's monitor guards the queue, runState and
 * workerRunCount. For runState 1 or 2, execute wraps the task, sets runState to 2 and submits the
 * worker. For runState 3 or 4, the unwrapped task is only appended and nothing new is submitted.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
    public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());

    public final Executor executor;
    public final QueueWorker runner;

    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public int runState = 1;

    public long workerRunCount = 0;

    public SequentialExecutor(Executor executor) {
        this.runner = new QueueWorker(this);
        StreamUtils.checkNotNull(executor);
        this.executor = executor;
    }

    @Override
    public final void execute(final Runnable task) {
        StreamUtils.checkNotNull(task);
        Runnable submittedTask;
        long oldRunCount;
        synchronized (queue) {
            if (runState == 4 || runState == 3) {
                queue.add(task);
                return;
            }
            oldRunCount = workerRunCount;
            submittedTask = new RunnableTask(task, 1);
            queue.add(submittedTask);
            runState = 2;
        }
        try {
            executor.execute(runner);
        } catch (RuntimeException | Error t) {
            // If submitting the worker fails, the wrapped task is withdrawn when runState is 1 or
            // 2. A RejectedExecutionException is swallowed only when the task could not be
            // withdrawn. Any other failure, or a rejection after withdrawal, is rethrown.
            synchronized (queue) {
                boolean removed =
                        (runState == 1 || runState == 2)
                                && queue.removeLastOccurrence(submittedTask);
                if ((t instanceof RejectedExecutionException) && !removed) {
                    return;
                }
                throw t;
            }
        }
        if (runState == 2) {
            synchronized (queue) {
                // runState moves to 3 only if workerRunCount still equals the value read before
                // submission, meaning no worker run was counted in between.
                if (workerRunCount == oldRunCount && runState == 2) {
                    runState = 3;
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "SequentialExecutor@"
                + System.identityHashCode(this)
                + "{"
                + executor
                + "}";
    }
}

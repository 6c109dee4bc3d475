/*
 * Executor whose kind picks the route for each task: kind 0 wraps the task in WrappedRunnable for
 * an inner Executor, kind 1 posts it to a HandlerHolder's Handler, and any other kind posts it to
 * a MainThreadHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ExecutorWrapper implements Executor {
	public final int kind;
	public final Object target;

	public ExecutorWrapper(int i, Object obj) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public void execute(Runnable runnable) {
		int i = this.kind;
		Object obj = this.target;
		switch (i) {
			case 0:
				((Executor) obj).execute(new WrappedRunnable(runnable, 0));
				return;
			case 1:
				{
					((Handler) ((HandlerHolder) obj).handler).post(runnable);
					return;
				}
			default:
				{
					((MainThreadHandler) obj).post(runnable);
					return;
				}
		}
	}

	/**
	 * The no-argument form is kind 2, which posts every task to a handler on the main looper.
	 */
	public ExecutorWrapper() {
		this.kind = 2;
		MainThreadHandler mainHandler = new MainThreadHandler(Looper.getMainLooper());
		Looper.getMainLooper();
		this.target = mainHandler;
	}
}

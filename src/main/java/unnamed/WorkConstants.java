/*
 * Holds the log tag for the unfinished-work listener and a 60-minute timeout, which is 3,600,000
 * ms.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class WorkConstants {
	public static final String TAG = WorkLogger.tagWithPrefix("UnfinishedWorkListener");
	public static final long TIMEOUT_MILLIS;

	static {
		TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(60);
	}
}

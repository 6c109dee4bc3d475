package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;

import java.util.concurrent.TimeUnit;

/** Builds a periodic WorkManager request for workerClass; the caller sets the interval on the spec. */
public final class PeriodicRequestBuilder extends RequestBuilder {
    public final int kind;

    public PeriodicRequestBuilder(int kind, Class<? extends ListenableWorker> workerClass) {
        super(new PeriodicWorkRequest.Builder(workerClass, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS, TimeUnit.MILLISECONDS));
        this.kind = kind;
    }
}

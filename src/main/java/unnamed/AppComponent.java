package unnamed;

import android.app.Application;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/**
 * The app's services. Each provider builds its service on the first get() and hands out that one
 * instance from then on.
 */
public final class AppComponent {
    public final Provider<NetworkClient> networkClientProvider;
    public final Provider<MainThreadPoster> mainThreadPosterProvider;
    public final Provider<TimeSource> dateFormatterProvider;
    public final Provider<Analytics> analyticsProvider;
    public final Provider<TimeChangeTracker> trackerProvider;
    public final Provider<NetworkScope> networkScopeProvider;
    public final Provider<SyncScheduler> syncSchedulerProvider;
    public final Provider<WorkScheduler> workSchedulerProvider;

    public AppComponent(Application application) {
        networkClientProvider = single(NetworkClient::new);
        mainThreadPosterProvider = single(MainThreadPoster::new);
        dateFormatterProvider = single(TimeSource::new);
        analyticsProvider = single(Analytics::new);
        trackerProvider = single(() -> new TimeChangeTracker(application, dateFormatterProvider.get()));
        networkScopeProvider = single(NetworkScope::new);
        syncSchedulerProvider = single(SyncScheduler::new);
        workSchedulerProvider = single(() -> new WorkScheduler(application));
    }

    @SuppressWarnings("unchecked")
    private static <T> Provider<T> single(Function0<? extends T> factory) {
        LazyValue value = new LazyValue(factory);
        return () -> (T) value.getValue();
    }
}

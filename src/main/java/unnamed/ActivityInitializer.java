/*
 * Builds one of several activity-scoped objects on demand, chosen by the kind code fixed at
 * construction, and each provide call makes a fresh result from the same activity. Kind 1 wraps a
 * kind 0 instance as the callback that reports full drawing, so the two kinds work together
 * through the drawn executor.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class ActivityInitializer implements ValueProvider {
    public final ActivityInternals activity; public final int kind;
    public ActivityInitializer(ActivityInternals activity, int kind){this.kind = kind;this.activity = activity;}
    @Override
    public final Object provide() {
        ActivityInternals host=this.activity;
        switch(this.kind){
            // Kind 0 returns the unit value after reporting, so it works as a callback that has no
            // result.
            case 0: host.reportFullyDrawn(); return UnitValue.INSTANCE;
            case 1: return new DrawnReporter(host.drawnExecutor, new ActivityInitializer(host, 0));
            case 2: ActivityDispatcher dispatcher = new ActivityDispatcher();
                // The dispatcher is added to the owner's registry observers before it is returned,
                // so callers always get an instance that is already attached.
                host.getRegistryOwner().getRegistry().observers.add(dispatcher);
                return dispatcher;
            // When the activity has no intent, the extras passed on are null.
            case 3: return new StateViewModelFactory(host.getApplication(), host, host.getIntent() != null ? host.getIntent().getExtras() : null);
            default:{
                        final BackPressDispatcher backDispatcher = new BackPressDispatcher(new ActivityRunnable(this.activity, 0));
                        // On API 33 and above the observer must be attached on the main thread.
                        // From any other thread the attach is posted to the main looper, so it
                        // happens after this method has returned. Below API 33 no observer is
                        // added at all.
                        if (Build.VERSION.SDK_INT >= 33) {
                            if (!ObjectUtils.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                                new Handler(Looper.getMainLooper()).post(new PairRunnable(3, host, backDispatcher));
                            } else {
                                host.lifecycle.addObserver(new BackDispatcherObserver(backDispatcher, host));
                            }
                        }
                        return backDispatcher;
                   }
        }
    }
}

package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import java.util.concurrent.Executor;

/**
 * Compile stand-in for androidx.activity's ComponentActivity with the members that are private
 * there (its fully-drawn executor, lifecycle and context-aware helper), named by ActivityInitializer.
 */
public abstract class ActivityInternals extends ComponentActivity {
    public Executor drawnExecutor;
    public Lifecycle lifecycle;

    public ActivityRegistryOwner getRegistryOwner() {
        throw new UnsupportedOperationException("library stand-in");
    }
}

package unnamed;

import android.util.Log;

public final class Logger {
    public static void reportInvalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportInvalidState(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(String message) {
        Log.w("NodeTree", message);
    }

    /** Lottie's Logger.debug, whose message the build left out. */
    public static void ensureEnabled() {
    }

    public static void logWarning(String message) {
        com.airbnb.lottie.utils.Logger.warning(message);
    }
}

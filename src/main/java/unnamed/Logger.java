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
}

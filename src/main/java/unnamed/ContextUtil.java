/*
 * Static wrapper that forwards permission checks to androidx.core's ContextCompat and returns its
 * PackageManager grant result.
 */
package unnamed;

import android.content.Context;
import androidx.core.content.ContextCompat;

/** androidx.core's ContextCompat. */
public final class ContextUtil {
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}

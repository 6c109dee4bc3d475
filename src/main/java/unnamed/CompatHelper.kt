/*
 * Two compatibility helpers: one checks that the app holds its private broadcast permission and
 * returns that permission's name, and the other starts collecting a flow in a scope.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.PermissionChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

object CompatHelper {
    /**
     * The permission that keeps a receiver registered before API 33 private to the app, as
     * ContextCompat.registerReceiver does for RECEIVER_NOT_EXPORTED.
     */
    @JvmStatic
    fun receiverFlags(context: Context): String {
        val permission = context.packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"
        // Throws when the app does not hold the permission, instead of returning a name it cannot
        // use.
        if (PermissionChecker.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            throw RuntimeException("Permission $permission is required by your application to receive broadcasts from non-exported receivers")
        }
        return permission
    }

    /**
     * The returned Job cancels the collection.
     */
    @JvmStatic
    fun launchIn(flow: Flow<*>, scope: CoroutineScope): Job = flow.launchIn(scope)
}

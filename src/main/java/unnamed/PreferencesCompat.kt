package unnamed

import android.content.Context

/**
 * SharedPreferences file helpers of API 24 and later.
 */
object PreferencesCompat {
    @JvmStatic
    fun deletePreferences(context: Context, name: String): Boolean = context.deleteSharedPreferences(name)
}

package unnamed

import android.content.SharedPreferences

/** The app's preferences, kept in [preferences] and read and written by [PreferenceKey]. */
class PreferenceMap(val preferences: SharedPreferences) {
    operator fun set(key: PreferenceKey, value: String) {
        preferences.edit().putString(key.name, value).apply()
    }

    fun asMap(): Map<PreferenceKey, Any?> = preferences.all.mapKeys { PreferenceKey(it.key) }
}

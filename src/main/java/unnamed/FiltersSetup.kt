package unnamed

import android.content.Context
import app.plantree.filters.FiltersInfoDatabase

/**
 * What loading the lists needs: the context for their default titles, and filters.db.
 */
class FiltersSetup(val context: Context) {
    fun database(): FiltersInfoDatabase = FiltersInfoDatabase.get(context)
}

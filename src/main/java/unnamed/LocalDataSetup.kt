package unnamed

import android.content.Context

/**
 * The context whose nodes.db is emptied.
 */
class LocalDataSetup(val context: Context)

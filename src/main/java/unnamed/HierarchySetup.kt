package unnamed

import android.content.Context

/**
 * The plan tree [key] whose structure in hierarchy.db is dropped.
 */
class HierarchySetup(val context: Context, val key: String)

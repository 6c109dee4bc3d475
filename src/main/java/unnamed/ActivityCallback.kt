package unnamed

import androidx.lifecycle.lifecycleScope
import app.plantree.MainActivity
import kotlinx.coroutines.CoroutineScope

/** The activity's lifecycle scope, which the tree list ([kind] 1) gets as its scope holder. */
class ActivityCallback(activity: MainActivity, @JvmField val kind: Int) :
    TreeRepositoryHolder, CoroutineScope by activity.lifecycleScope

package unnamed

import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app's scope for network work that outlives a screen or a service: a supervisor job on the IO
 * dispatcher, so one failed job leaves the others running. A failed job is logged rather than
 * ending the process: a failed storage start, for one, is shown by the screen that waits for it.
 */
class NetworkScope : CoroutineScope {
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, e -> Log.w("NetworkScope", "Job failed", e) }
}

package unnamed

import kotlinx.coroutines.CoroutineScope

/** A coroutine scope that flows are launched in. */
interface LaunchScope : CoroutineScope

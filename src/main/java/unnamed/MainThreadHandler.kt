package unnamed

import android.os.Handler
import android.os.Looper

/** Play services' handler on a looper, as the main-thread executor posts to it */
class MainThreadHandler(looper: Looper) : Handler(looper)

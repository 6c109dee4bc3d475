package app.plantree

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import app.plantree.filters.FiltersInfoDatabase

/** Runs the main looper until [done] holds, for at most [timeoutMs]. */
fun idleUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

/** Closes the app's storage session and its databases, the app's singletons, for the next test. */
fun closeStorage(app: App) {
    runBlocking {
        val session = app.storageManager.awaitSession()
        app.storageManager.closeSession(session)
        session.closeDatabases()
    }
    FiltersInfoDatabase.get(app).close()
}

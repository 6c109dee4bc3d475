package app.plantree

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.close
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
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

/** The node ids in nodes.db as the file holds them. */
fun storedNodeIds(app: App): Set<String> {
    val file = app.getDatabasePath("nodes.db")
    if (!file.isFile) return emptySet()
    return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
        db.rawQuery("SELECT nodeId FROM nodes", null).use { c -> buildSet { while (c.moveToNext()) add(c.getString(0)) } }
    }
}

/** Runs [block] with a WorkManager of its own for [app] (WorkManager is one per process), then puts the previous one back. */
fun withOwnWorkManager(app: App, block: () -> Unit) {
    val previous = WorkManagerImpl.getInstance()
    val manager = WorkManagerImpl(app, Configuration.Builder().build())
    WorkManagerImpl.setDelegate(manager)
    try {
        block()
    } finally {
        WorkManagerImpl.setDelegate(previous)
        manager.close()
    }
}

/**
 * Taps [view] as a finger does: down and up at its centre in the window, through the window's own
 * touch dispatch. Fails where the centre lies outside the window or another view there takes the touch.
 */
fun tapOnScreen(view: View) {
    // A view just shown is laid out first.
    shadowOf(Looper.getMainLooper()).idle()
    val root = view.rootView
    val at = IntArray(2).also(view::getLocationInWindow)
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    assertTrue("$view lies outside the window at $x,$y", view.isShown && x in 0f..root.width.toFloat() && y in 0f..root.height.toFloat())
    val down = SystemClock.uptimeMillis()
    MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
    // Past the tap timeout, a view in a scrolling container shows its pressed state too.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
    assertTrue("another view takes the touch at $x,$y meant for $view", view.isPressed)
    MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
    shadowOf(Looper.getMainLooper()).idle()
}

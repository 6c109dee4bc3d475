package app.plantree

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.close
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

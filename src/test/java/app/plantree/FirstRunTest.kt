package app.plantree

import android.os.Looper
import app.plantree.filters.FiltersInfoDatabase
import app.plantree.node.NodeDatabase
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's first start, as a user launches it: App, then MainActivity. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    private lateinit var controller: ActivityController<MainActivity>

    /** Closes the screen and the storage, so no work of this app reaches the next test's databases. */
    @After
    fun close() {
        controller.pause().stop().destroy()
        val storage = (controller.get().application as App).storageManager
        runBlocking {
            val session = storage.currentSession()
            storage.closeSession(session)
            session.closeDatabases()
        }
        FiltersInfoDatabase.get(controller.get()).close()
    }

    @Test
    fun firstRunSeedsTheTreeAndTheLists() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The seed's text edits wait out their ready time before they reach nodes.db.
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

        val rows = runBlocking { NodeDatabase.get(activity).nodeDao().getNodes() }.associateBy { it.nodeId }
        assertEquals(
            mapOf("Hello world 1" to null, "Hello world 2" to "Hello world 1", "Hello world 3" to null,
                "Hello world 4" to "Hello world 3", "Hello world 5" to null),
            rows.values.associate { it.text to rows[it.parent]?.text },
        )
        val lists = runBlocking { FiltersInfoDatabase.get(activity).filtersDao().getFilters() }
        assertEquals(listOf("main", "today", "calendar"), lists.sortedBy { it.lexorank }.map { it.planTreeId })
    }
}

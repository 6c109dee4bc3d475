package app.plantree

import android.os.Looper
import app.plantree.filters.FiltersInfoDatabase
import app.plantree.node.NodeDatabase
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's first start, as a user launches it: App, then MainActivity. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    @Test
    fun firstRunSeedsTheTreeAndTheLists() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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

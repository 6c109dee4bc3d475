/*
 * Checks the path from a failed storage start to a working tree using the manifest's App. The test
 * closes the running session, puts a folder where the journal file belongs, schedules a new init
 * and lets it fail. It then starts MainActivity, reads the recovery dialog, removes the folder and
 * presses the dialog's positive button. It polls the tree until the five seeded titles appear, and
 * finally shuts down the activity and the storage.
 */
package app.plantree

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.plantree.editor.HandleBackEditText
import app.plantree.filters.FiltersInfoDatabase
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A storage that can't open shows the recovery dialog; its retry opens the storage and the tree. */
@RunWith(RobolectricTestRunner::class)
class StorageFailureTest {
    /**
     * Collects the texts of the HandleBackEditText views depth-first in child order, which follows
     * the order of the rows on screen.
     */
    private fun titles(view: View): List<String> = when (view) {
        is HandleBackEditText -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { titles(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Each step advances the main looper by 100 ms and then sleeps 20 ms of real time so that
     * storage threads can progress. For example, idle(2000) makes 20 steps: 2 s of looper time for
     * about 0.4 s of real time.
     */
    private fun idle(ms: Long) = repeat((ms / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    @Test
    fun failedStartShowsTheDialogAndRetryOpensTheTree() {
        val app = RuntimeEnvironment.getApplication() as App
        val storage = app.storageManager
        runBlocking {
            storage.awaitSession()
            val session = storage.currentSession()
            storage.closeSession(session)
            session.closeDatabases()
        }
        // A folder where the journal's database file belongs: the journal can't be opened.
        val journal = app.getDatabasePath("journal.db")
        journal.delete()
        journal.mkdirs()
        storage.scheduleInit()
        // This init is expected to fail; runCatching keeps the failure from ending the test.
        runBlocking { runCatching { storage.awaitSession() } }

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(2000)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.storage_recovery_failed), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // The folder is removed before the click so that the retried open can create the journal
        // file.
        journal.delete()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val seeded = listOf("Hello world 1", "Hello world 2", "Hello world 3", "Hello world 4", "Hello world 5")
        // The storage opens on its own threads: up to 20 s on a slow machine.
        val end = System.currentTimeMillis() + 20_000
        // The do-while checks at least once. It stops when the tree shows the five seeded titles
        // in order or when the deadline passes, and the assertion below then reports any
        // difference.
        do idle(1000) while (titles(controller.get().findViewById(R.id.tree)) != seeded && System.currentTimeMillis() < end)
        assertEquals(seeded, titles(controller.get().findViewById(R.id.tree)))

        controller.pause().stop().destroy()
        runBlocking {
            val session = storage.currentSession()
            storage.closeSession(session)
            session.closeDatabases()
        }
        FiltersInfoDatabase.get(app).close()
    }
}

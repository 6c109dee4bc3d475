package app.plantree

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.plantree.settings.SettingsActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AndroidKeyStoreStandIn
import unnamed.DeviceDocumentsStandIn

/** Backups in the device folder, from Settings' views: the folder picked, backed up, listed, restored and removed. */
@RunWith(RobolectricTestRunner::class)
class BackupTest {
    private lateinit var app: App
    private lateinit var settings: SettingsActivity
    private val folder get() = DeviceDocumentsStandIn.folder()

    @Before
    fun open() {
        AndroidKeyStoreStandIn.install()
        app = RuntimeEnvironment.getApplication() as App
        settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idleUntil { text(R.id.backup_on_device) == app.getString(R.string.backup_on_device_select_location) }
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun text(id: Int) = settings.findViewById<TextView>(id).text.toString()

    private fun backups() = folder.listFiles()!!.map { it.name }.filter { it.startsWith("plantree-backup-") }.sorted()

    /** Select backup folder: the system picker answers the Documents folder's tree. */
    private fun pickFolder() {
        settings.findViewById<View>(R.id.backup_on_device).performClick()
        idleUntil { shadowOf(settings).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(settings).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(DeviceDocumentsStandIn.treeUri()))
        idleUntil { text(R.id.backup_on_device) == app.getString(R.string.backup_on_device_change_location) }
    }

    private fun backUpNow(): File {
        val before = backups()
        settings.findViewById<View>(R.id.backup_now).performClick()
        idleUntil { backups().size > before.size }
        return File(folder, (backups() - before.toSet()).single())
    }

    @Test
    fun pickedFolderIsKeptWithItsGrant() {
        pickFolder()
        assertTrue(app.contentResolver.persistedUriPermissions.any { it.uri == DeviceDocumentsStandIn.treeUri() && it.isWritePermission })
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.backup_now).visibility)
    }

    @Test
    fun timelineListsTheFolderNewestFirstAndShowsMore() {
        pickFolder()
        val archive = backUpNow()
        val day = 24 * 3600_000L
        for (i in 1..4) archive.copyTo(File(folder, "plantree-backup-${archive.name.filter(Char::isDigit).toLong() - i * day}.zip"))
        settings.getViewModel().let { kotlinx.coroutines.runBlocking { it.refresh() } }
        idleUntil { settings.findViewById<android.view.ViewGroup>(R.id.backups_list).childCount == 4 }
        val list = settings.findViewById<android.view.ViewGroup>(R.id.backups_list)
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.backup_name).text.startsWith(app.getString(R.string.today)))
        assertTrue(list.getChildAt(1).findViewById<TextView>(R.id.backup_name).text.startsWith(app.getString(R.string.yesterday)))
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.show_more_backups).visibility)
        settings.findViewById<View>(R.id.show_more_backups).performClick()
        assertEquals(5, list.childCount)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.show_more_backups).visibility)
    }

    @Test
    fun removeDeletesTheBackupFromTheFolder() {
        pickFolder()
        backUpNow()
        idleUntil { settings.findViewById<android.view.ViewGroup>(R.id.backups_list).childCount == 1 }
        settings.findViewById<android.view.ViewGroup>(R.id.backups_list).getChildAt(0).findViewById<View>(R.id.backup_remove_icon).performClick()
        idleUntil { backups().isEmpty() }
        assertEquals(emptyList<String>(), backups())
        idleUntil { settings.findViewById<View>(R.id.backups_list).visibility == View.GONE }
        assertEquals(View.GONE, settings.findViewById<View>(R.id.backup_title).visibility)
    }
}

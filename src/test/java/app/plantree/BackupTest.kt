/*
 * Drives SettingsActivity under Robolectric against DeviceDocumentsStandIn's folder and checks
 * both the screen and the files left in that folder. Each test first picks the folder through the
 * tree picker, because the backup button and the timeline work on it. backUpNow then taps Back up
 * now and returns the one new archive. Node data is written and read through the storage session's
 * worker and through nodes.db, so a restore is judged by comparing both against what was backed
 * up.
 */
package app.plantree

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.plantree.filters.FiltersInfoDatabase
import app.plantree.settings.SettingsActivity
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.zip.ZipFile
import unnamed.AndroidKeyStoreStandIn
import unnamed.Authorized
import unnamed.BackupArchives
import unnamed.CommitReport
import unnamed.CreateAction
import unnamed.DeviceDocumentsStandIn
import unnamed.SettingsContent

/** Backups in the device folder, from Settings' views: the folder picked, backed up, listed, restored and removed. */
@RunWith(RobolectricTestRunner::class)
class BackupTest {
    private lateinit var app: App
    private lateinit var settings: SettingsActivity
    /**
     * A getter, so each use asks DeviceDocumentsStandIn for the folder again instead of holding
     * one File.
     */
    private val folder get() = DeviceDocumentsStandIn.folder()

    @Before
    fun open() {
        AndroidKeyStoreStandIn.install()
        app = RuntimeEnvironment.getApplication() as App
        settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Tests start only once the backup row shows the select-location label, so later clicks
        // meet a loaded screen.
        idleUntil { text(R.id.backup_on_device) == app.getString(R.string.backup_on_device_select_location) }
    }

    /** The databases are the app's singletons: each test leaves them closed for the next. */
    @After
    fun close() {
        closeStorage(app)
    }

    private fun text(id: Int) = settings.findViewById<TextView>(id).text.toString()

    /**
     * Only names with the backup prefix count, so other files in the folder are ignored; sorting
     * makes lists comparable, and the !! fails the test if listFiles returns null, as it does for
     * a missing folder.
     */
    private fun backups() = folder.listFiles()!!.map { it.name }.filter { it.startsWith("plantree-backup-") }.sorted()

    /** Select backup folder: the system picker answers the Documents folder's tree. */
    private fun pickFolder() {
        settings.findViewById<View>(R.id.backup_on_device).performClick()
        // The picker is launched for a result, so the test waits until it is recorded and only
        // then takes it off the queue.
        idleUntil { shadowOf(settings).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(settings).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        // A RESULT_OK answer carrying the tree URI acts as the user choosing the folder; the label
        // switching to change-location shows the choice was taken.
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(DeviceDocumentsStandIn.treeUri()))
        idleUntil { text(R.id.backup_on_device) == app.getString(R.string.backup_on_device_change_location) }
    }

    private fun backUpNow(): File {
        val before = backups()
        settings.findViewById<View>(R.id.backup_now).performClick()
        // The file shows as soon as it is created; the backup is done once the screen shows its content again.
        idleUntil { backups().size > before.size && settings.getViewModel().state.value is SettingsContent }
        // single() fails unless exactly one new backup name appeared: before = [a] and after = [a,
        // b] give b.
        return File(folder, (backups() - before.toSet()).single())
    }

    /**
     * Looked up again on every call rather than kept in a field.
     */
    private fun worker() = runBlocking { app.storageManager.awaitSession() }.engine.get().worker

    /** Adds a node to main through the storage session and waits until nodes.db holds it. */
    private fun addNode(id: String) {
        // The null second argument passes no report deferred, unlike mainTree; the command's
        // result alone is awaited, so the test also waits for nodes.db to show the id.
        runBlocking { worker().enqueueCommand(CreateAction("main", id, null), null).result.await() }
        idleUntil { id in nodeIds() }
    }

    /** The node ids in nodes.db as the file holds them. */
    private fun nodeIds() = storedNodeIds(app)

    /** The top nodes of main as the open session holds them, seen by a command. */
    private fun mainTree(): List<String> {
        val report = CompletableDeferred<CommitReport?>()
        return runBlocking {
            // This probe command itself adds a node named probe, so node checks must come first;
            // the ids are read from the report's before entry for main, which the tests expect
            // without the probe.
            worker().enqueueCommand(CreateAction("main", "probe", null), report).result.await()
            report.await()!!.before.getValue("main").items.map { it.id }
        }
    }

    private fun applyFirstBackup() {
        val list = settings.findViewById<android.view.ViewGroup>(R.id.backups_list)
        // Child 0 is the newest backup, since the timeline lists newest first.
        idleUntil { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.backup_apply_touch_target).performClick()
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
        // A day is 86,400,000 ms, and the name's only digits are its timestamp, so copies i = 1 to
        // 4 are named one to four days earlier, five archives in all.
        for (i in 1..4) archive.copyTo(File(folder, "plantree-backup-${archive.name.filter(Char::isDigit).toLong() - i * day}.zip"))
        // refresh makes Settings read the folder again so the copies show; the list first shows 4
        // of the 5 rows, and Show more reveals the fifth.
        settings.getViewModel().let { kotlinx.coroutines.runBlocking { it.refresh() } }
        idleUntil { settings.findViewById<android.view.ViewGroup>(R.id.backups_list).childCount == 4 }
        val list = settings.findViewById<android.view.ViewGroup>(R.id.backups_list)
        // Row names are relative: the new archive reads as today and the copy one day older reads
        // as yesterday.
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
        // The remove icon on the only row deletes the file itself; the list and its title then
        // hide because nothing is left.
        settings.findViewById<android.view.ViewGroup>(R.id.backups_list).getChildAt(0).findViewById<View>(R.id.backup_remove_icon).performClick()
        idleUntil { backups().isEmpty() }
        assertEquals(emptyList<String>(), backups())
        idleUntil { settings.findViewById<View>(R.id.backups_list).visibility == View.GONE }
        assertEquals(View.GONE, settings.findViewById<View>(R.id.backup_title).visibility)
    }

    @Test
    fun restoreFromTheTimelineBringsBackTheBackedUpNodes() {
        pickFolder()
        addNode("kept")
        backUpNow()
        // This node comes after the backup, so restoring must drop it again.
        addNode("added")
        applyFirstBackup()
        // The restore counts as done once the view model's load job has finished and an account is
        // set again.
        idleUntil { settings.getViewModel().loadJob!!.isCompleted && app.storageManager.account != null }
        // nodeIds is checked before mainTree, whose probe command adds a node.
        assertEquals(setOf("kept"), nodeIds())
        assertEquals(listOf("kept"), mainTree())
        // Only the databases are restored, not the archive's manifest.
        assertEquals(false, app.getDatabasePath("manifest.json").exists())
    }

    @Test
    fun aForeignFileIsRefusedAndNothingChanges() {
        pickFolder()
        addNode("kept")
        // The backup prefix makes the zip show in the timeline, yet it holds no database;
        // restoring it must be refused, leaving kept as the only node.
        ZipOutputStream(File(folder, "plantree-backup-1700000000000.zip").outputStream()).use {
            it.putNextEntry(ZipEntry("notes.txt"))
            it.write("not a backup".toByteArray())
        }
        runBlocking { settings.getViewModel().refresh() }
        applyFirstBackup()
        idleUntil { settings.getViewModel().loadJob!!.isCompleted && ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Unexpected or duplicate backup content"))
        assertEquals(setOf("kept"), nodeIds())
        assertEquals(listOf("kept"), mainTree())
    }

    @Test
    fun afterDriveAccessTheWorkerBacksUpThroughWorkManager() {
        withOwnWorkManager(app) {
            pickFolder()
            // Authorized takes the path of a finished sign-in; the unique work
            // createBackupAfterGoogleSignIn then runs and, with the folder picked, writes its
            // archive there.
            settings.handleAuthResult(Authorized)
            val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("createBackupAfterGoogleSignIn").get() }
            idleUntil { work().singleOrNull()?.state == WorkInfo.State.SUCCEEDED }
            assertEquals(WorkInfo.State.SUCCEEDED, work().single().state)
            val archive = File(folder, backups().single())
            assertTrue(ZipFile(archive).use { zip -> zip.getEntry("nodes.db") != null })
        }
    }

    /** The archive holds the four databases and the manifest, and BackupArchives accepts it. */
    @Test
    fun anArchiveHoldsTheFourDatabasesAndTheManifest() {
        pickFolder()
        val archive = backUpNow()
        // The entry names must be exactly these five; an extra or a missing one fails the set
        // comparison.
        ZipFile(archive).use { zip ->
            assertEquals(setOf("nodes.db", "hierarchy.db", "filters.db", "journal.db", "manifest.json"), zip.entries().toList().map { it.name }.toSet())
            assertEquals("{\"dataFormatVersion\":2}", zip.getInputStream(zip.getEntry("manifest.json")).readBytes().decodeToString())
        }
        // extractValidatedBackup returns a directory under cacheDir or null, which the !! turns
        // into a failure; the directory is deleted afterwards so nothing stays in the cache.
        val extracted = BackupArchives.extractValidatedBackup(archive, app.cacheDir)!!
        assertTrue(extracted.list()!!.toSet().containsAll(listOf("nodes.db", "hierarchy.db", "filters.db", "journal.db")))
        extracted.deleteRecursively()
    }
}

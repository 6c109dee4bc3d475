/*
 * Runs SettingsActivity under Robolectric with DriveStandIn serving files and
 * GoogleAuthorizationStandIn answering consent, then checks uploads, the timeline, restore and
 * removal against the files DriveStandIn holds. open sets things up in a fixed order: the key
 * store, authorization with any pre-granted scopes, Drive, a stored session, and only then the
 * activity, which therefore starts signed in. Tests granted DRIVE_APPDATA skip the consent screen,
 * while the others either go through it or fail before it. close stops drive after closing
 * storage, so every test must have called open.
 */
package app.plantree

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.plantree.filters.FiltersInfoDatabase
import app.plantree.settings.SettingsActivity
import java.io.ByteArrayInputStream
import java.time.Duration
import java.util.zip.ZipInputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AndroidKeyStoreStandIn
import unnamed.CreateAction
import unnamed.DriveStandIn
import unnamed.GoogleAuthorizationStandIn
import unnamed.RedactedString
import unnamed.SessionAccount
import unnamed.SettingsContent
import unnamed.StoredSession

/** Google Drive backups from Settings' views: Drive access asked for, then backups uploaded, listed, restored and removed. */
@RunWith(RobolectricTestRunner::class)
class DriveBackupTest {
    /**
     * JUnit builds a new instance for each test, so this is read again for every one.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var drive: DriveStandIn
    private lateinit var settings: SettingsActivity

    /** Signed in as [email], with Drive's and Google authorization's stand-ins running; [granted] scopes already consented to. */
    private fun open(email: String = "ada@example.com", vararg granted: String) {
        AndroidKeyStoreStandIn.install()
        GoogleAuthorizationStandIn.install()
        GoogleAuthorizationStandIn.grant(*granted)
        drive = DriveStandIn.start(app)
        val account = SessionAccount("acc-1", email, "Ada", "https://relay.test/mcp/acc-1", "dev-1", "Pixel", "dev-1", "2027-01-01T00:00:00Z")
        // Written before the activity is built so that Settings finds the account when it starts.
        runBlocking { app.appComponent.sessionStoreProvider.get().writeSession(StoredSession(account, RedactedString("token-1"))) }
        settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    }

    @After
    fun close() {
        closeStorage(app)
        drive.stop()
        GoogleAuthorizationStandIn.uninstall()
    }

    private fun view(id: Int) = settings.findViewById<View>(id)

    private fun text(id: Int) = settings.findViewById<TextView>(id).text.toString()

    /**
     * A getter: the list view is looked up again on each use.
     */
    private val list get() = settings.findViewById<ViewGroup>(R.id.backups_list)

    /** Until Settings shows its content: the progress overlay holds the screen's taps while it loads. */
    private fun awaitContent() = idleUntil { settings.getViewModel().state.value is SettingsContent && view(R.id.progress_overlay).visibility == View.GONE }

    private fun backUpNow(): DriveStandIn.DriveFileData {
        awaitContent()
        val before = drive.files()
        // The tap goes through tapOnScreen after awaitContent, since the overlay holds taps while
        // Settings loads; single() below fails unless exactly one new Drive file appeared.
        tapOnScreen(view(R.id.backup_now))
        idleUntil { drive.files().size > before.size && settings.getViewModel().state.value is SettingsContent }
        return (drive.files() - before.toSet()).single()
    }

    @Test
    fun connectingDriveAsksConsentOnceThenBacksUpThere() {
        withOwnWorkManager(app) {
            // No scopes are granted here, so the Drive action has to start the consent activity.
            open()
            idleUntil { view(R.id.google_drive_action).visibility == View.VISIBLE }
            view(R.id.google_drive_action).performClick()
            idleUntil { shadowOf(settings).peekNextStartedActivityForResult() != null }
            val ask = shadowOf(settings).nextStartedActivityForResult
            assertEquals(GoogleAuthorizationStandIn.ACTION_CONSENT, ask.intent.action)
            // The consent result is built from the request's own intent and returned with
            // RESULT_OK.
            shadowOf(settings).receiveResult(ask.intent, Activity.RESULT_OK, GoogleAuthorizationStandIn.consent(ask.intent))
            idleUntil { text(R.id.google_account_status) == app.getString(R.string.google_drive_connected) }
            assertEquals(app.getString(R.string.google_drive_connected), text(R.id.google_account_status))
            // The backup after sign-in goes to Drive.
            val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("createBackupAfterGoogleSignIn").get() }
            idleUntil { work().singleOrNull()?.state == WorkInfo.State.SUCCEEDED }
            assertTrue(drive.files().single().name.matches(Regex("plantree-backup-\\d+\\.zip")))
        }
    }

    @Test
    fun driveAccessForAnAccountNotOnTheDeviceFails() {
        // An email other than the default; the test expects a toast naming it and the status left
        // at not connected.
        open("bob@example.com")
        idleUntil { view(R.id.google_drive_action).visibility == View.VISIBLE }
        view(R.id.google_drive_action).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("No Google account bob@example.com"))
        assertEquals(app.getString(R.string.google_drive_not_connected), text(R.id.google_account_status))
    }

    @Test
    fun backUpNowUploadsTheArchiveToDrive() {
        open(granted = arrayOf(GoogleAuthorizationStandIn.DRIVE_APPDATA))
        val file = backUpNow()
        // Entries are read until nextEntry returns null; only their names are compared, not their
        // contents.
        val entries = ZipInputStream(ByteArrayInputStream(file.bytes)).use { zip -> generateSequence { zip.nextEntry?.name }.toSet() }
        assertEquals(setOf("nodes.db", "hierarchy.db", "filters.db", "journal.db", "manifest.json"), entries)
    }

    @Test
    fun timelineListsDriveBackups() {
        open(granted = arrayOf(GoogleAuthorizationStandIn.DRIVE_APPDATA))
        // Of the two files, only the one with the backup prefix is expected in the timeline, so
        // the list holds a single row labelled as a Drive location.
        drive.put("plantree-backup-${System.currentTimeMillis()}.zip", ByteArray(1))
        drive.put("notes.txt", ByteArray(1))
        runBlocking { settings.getViewModel().refresh() }
        idleUntil { list.childCount == 1 }
        assertEquals(app.getString(R.string.backup_locations_drive), list.getChildAt(0).findViewById<TextView>(R.id.backup_locations).text.toString())
    }

    @Test
    fun restoreDownloadsTheDriveBackupAndBringsBackItsNodes() {
        open(granted = arrayOf(GoogleAuthorizationStandIn.DRIVE_APPDATA))
        // The same worker runs both commands: kept is backed up and added is not, so restoring
        // must drop added.
        val worker = runBlocking { app.storageManager.awaitSession() }.engine.get().worker
        runBlocking { worker.enqueueCommand(CreateAction("main", "kept", null), null).result.await() }
        idleUntil { "kept" in storedNodeIds(app) }
        backUpNow()
        runBlocking { worker.enqueueCommand(CreateAction("main", "added", null), null).result.await() }
        idleUntil { "added" in storedNodeIds(app) }
        idleUntil { list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.backup_apply_touch_target).performClick()
        // loadJob may still be null, hence the == true; no toast afterwards means the restore
        // showed no error.
        idleUntil { settings.getViewModel().loadJob?.isCompleted == true && app.storageManager.account != null }
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertEquals(setOf("kept"), storedNodeIds(app))
    }

    @Test
    fun removeDeletesTheBackupFromDrive() {
        open(granted = arrayOf(GoogleAuthorizationStandIn.DRIVE_APPDATA))
        backUpNow()
        idleUntil { list.childCount == 1 }
        // Removing the row deletes the file from Drive itself.
        list.getChildAt(0).findViewById<View>(R.id.backup_remove_icon).performClick()
        idleUntil { drive.files().isEmpty() }
        assertEquals(emptyList<DriveStandIn.DriveFileData>(), drive.files())
    }

    /** A stale token is answered 401; its cached copy is cleared and the upload retried with a new one. */
    @Test
    fun aStaleTokenIsClearedAndTheUploadRetried() {
        open(granted = arrayOf(GoogleAuthorizationStandIn.DRIVE_APPDATA))
        awaitContent()
        // Tokens are expired only after the screen has loaded; the single Drive file afterwards
        // shows that backUpNow's upload still went through.
        GoogleAuthorizationStandIn.expireTokens()
        backUpNow()
        assertEquals(1, drive.files().size)
    }
}

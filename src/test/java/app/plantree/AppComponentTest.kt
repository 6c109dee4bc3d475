/*
 * Robolectric tests of the app's start-up wiring. Two tests run the manifest's App. The first
 * waits for storage, checks the unique periodic "createBackup" work and the shared services, and
 * checks that a second onCreate keeps the same work. The second waits for the signed-out account
 * and checks that the settings panel and the MCP service follow it. The third registers ThreeTen's
 * asset-backed zone initializer at most once per process and checks a Berlin summer offset. Each
 * App test closes its storage session and databases before it ends.
 */
package app.plantree

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.plantree.mcp.McpForegroundService
import app.plantree.settings.SettingsActivity
import java.time.Duration
import androidx.work.WorkManager
import app.plantree.backup.BackupWorker
import app.plantree.filters.FiltersInfoDatabase
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import unnamed.*

/** The app's start under Robolectric; ThreeTen reads its zones from assets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppComponentTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** Robolectric starts the manifest's App: storage opens, the backup is scheduled once and kept on a second start. */
    @Test
    @Config(application = App::class)
    fun appStartOpensStorageAndKeepsThePeriodicBackup() {
        val app = app as App
        val storage = app.storageManager
        // awaitSession suspends until storage opens; withTimeout fails the test after 10 s instead
        // of letting it hang.
        val session = runBlocking { withTimeout(10_000) { storage.awaitSession() } }
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("createBackup").get() }
        val first = work()
        // One entry of 900000 ms, 15 minutes, shows the backup was enqueued once, with that
        // period.
        assertEquals(listOf(900000L), first.map { it.periodicityInfo!!.repeatIntervalMillis })
        assertTrue(first[0].tags.containsAll(listOf("createBackup", BackupWorker::class.java.name)))
        // Runs start-up a second time; the same work ids afterwards show the existing periodic
        // work was kept rather than replaced.
        app.onCreate()
        assertEquals(first.map { it.id }, work().map { it.id })
        // The component builds each service once and joins them.
        assertSame(app.backupManager, app.backupManager)
        // The restorer's settings object is the very storage manager read above, so both share one
        // instance.
        assertSame(storage, app.backupRestorer.settings)
        assertSame(app.workScheduler.state.workManager, WorkManager.getInstance(app))
        runBlocking { storage.closeSession(session) }
        session.closeDatabases()
    }

    /**
     * The settings screen and the MCP service reach the account and the server through the app: with
     * no stored session the account is signed out, the panel asks for sign-in, and a service start
     * ends itself.
     */
    @Test
    @Config(application = App::class)
    fun settingsAndTheMcpServiceReadTheSignedOutAccount() {
        val app = app as App
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        // Polls up to 50 rounds, each idling the main looper by 100 ms of shadow time and then
        // sleeping 20 ms of real time. return@repeat ends only the current round, so later rounds
        // still idle the looper but skip the sleep.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (app.authState().value == AccountSignedOut) return@repeat
            Thread.sleep(20)
        }
        assertEquals(AccountSignedOut, app.authState().value)
        assertTrue(app.plantreeAuthManager.value is VaultSignedOut)
        assertSame(app.plantreeAuthManager, app.authManager)
        settings.get().updateMcpPanel()
        val panel = settings.get().findViewById<TextView>(R.id.mcp_status)
        assertEquals(app.getString(R.string.mcp_auth_required), panel.text.toString())
        // With no session the Start button is disabled, so the service is started directly below.
        assertFalse(settings.get().findViewById<View>(R.id.mcp_start).isEnabled)

        val service = Robolectric.buildService(McpForegroundService::class.java).create()
        service.startCommand(0, 1)
        // Without a signed-in account the service stops itself during its first start command, and
        // the server's connection reads STOPPED.
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertEquals(ConnectionState.STOPPED, app.mcpServer().state.value.connection)
        // The activity is torn down before the storage session it may use is closed.
        settings.pause().stop().destroy()
        val storage = app.storageManager
        runBlocking { storage.currentSession().let { storage.closeSession(it); it.closeDatabases() } }
        // The filters database is opened on its own and is closed separately here.
        FiltersInfoDatabase.get(app).close()
    }

    @Test
    fun timeZonesLoadFromThreeTenAbpAssets() {
        // As App.onCreate does first (AndroidThreeTen.init, inlined).
        if (!InitOnce.started.getAndSet(true)) {
            val initializer = AssetsInitializer(app)
            check(!InitializerRegistry.initialized.get())
            // compareAndSet from null installs this initializer only when none is set; check
            // throws IllegalStateException otherwise.
            check(InitializerRegistry.initializer.compareAndSet(null, initializer))
        }
        val summer = LocalDateTime.of(2026, 7, 1, 12, 0).atZone(ZoneId.of("Europe/Berlin"))
        // Berlin in July is two hours ahead of UTC, so the offset is 2 × 3600 = 7200 seconds, read
        // from the asset zone rules.
        assertEquals(7200, summer.offset.totalSeconds)
        assertTrue(InitializerRegistry.initializer.get() is AssetsInitializer)
    }
}

package app.plantree

import android.app.Application
import androidx.work.WorkManager
import app.plantree.backup.BackupWorker
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        val session = runBlocking { withTimeout(10_000) { storage.awaitSession() } }
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("createBackup").get() }
        val first = work()
        assertEquals(listOf(900000L), first.map { it.periodicityInfo!!.repeatIntervalMillis })
        assertTrue(first[0].tags.containsAll(listOf("createBackup", BackupWorker::class.java.name)))
        app.onCreate()
        assertEquals(first.map { it.id }, work().map { it.id })
        // The component builds each service once and joins them.
        assertSame(app.backupManager, app.backupManager)
        assertSame(storage, app.backupRestorer.settings)
        assertSame(app.workScheduler.state.workManager, WorkManager.getInstance(app))
        runBlocking { storage.closeSession(session) }
        session.closeDatabases()
    }

    @Test
    fun timeZonesLoadFromThreeTenAbpAssets() {
        // As App.onCreate does first (AndroidThreeTen.init, inlined).
        if (!InitOnce.started.getAndSet(true)) {
            val initializer = AssetsInitializer(app)
            check(!InitializerRegistry.initialized.get())
            check(InitializerRegistry.initializer.compareAndSet(null, initializer))
        }
        val summer = LocalDateTime.of(2026, 7, 1, 12, 0).atZone(ZoneId.of("Europe/Berlin"))
        assertEquals(7200, summer.offset.totalSeconds)
        assertTrue(InitializerRegistry.initializer.get() is AssetsInitializer)
    }
}

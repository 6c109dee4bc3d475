package app.plantree

import android.app.Application
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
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

/** The app component's WorkScheduler readies WorkManager for the backup schedule; ThreeTen reads its zones from assets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppComponentTest {
    class NoWork(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
        override suspend fun doWork() = Result.success()
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun periodicBackupIsEnqueuedOnceAndKeptAcrossStarts() {
        val state = (InitSupplier(app, 0).invoke() as AppComponent).workSchedulerProvider.get().state
        assertSame(WorkManager.getInstance(app), state.workManager)
        // As App.onCreate does on each process start.
        val ids = (1..2).map {
            val builder: RequestBuilder = PeriodicRequestBuilder(1, NoWork::class.java)
            val spec = builder.workSpec as WorkSpec
            spec.intervalDuration = 900000L
            spec.flexDuration = ListUtils.coerceIn(900000L, 300000L, 900000L)
            (builder.tags as MutableSet<String>).add("createBackup")
            val request = builder.build() as WorkRequest
            OperationEnqueuer(WorkManagerImpl.getInstance(app), "createBackup", ExistingWorkPolicy.KEEP, listOf(request), 0)
                .enqueue().result.get()
            request.id
        }
        val infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("createBackup").get()
        assertEquals(listOf(ids[0]), infos.map { it.id })
        assertEquals(900000L, infos[0].periodicityInfo!!.repeatIntervalMillis)
        assertEquals(true, "createBackup" in infos[0].tags)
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

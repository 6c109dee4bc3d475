/*
 * Runs one of many startup and maintenance steps, chosen by the integer kind, and casts the
 * untyped input to whatever that branch needs. Each branch either returns Unit after a side effect
 * or returns a value it produced: a state value, a database session, a list of filters or a
 * request result. Several branches run their database work inside DaoSupport.inTransaction and
 * hand the actual work to DaoTransactionTask or LocalDaoTask. The kind and the input must match,
 * because the unchecked `as` casts throw when they do not.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import app.plantree.R
import app.plantree.filters.FiltersInfoEntity
import app.plantree.hierarchy.HierarchyDatabase
import app.plantree.mcp.McpForegroundService
import app.plantree.node.NodeDatabase
import java.io.File

/**
 * Suspend task whose work is selected by [kind] and which acts on [input].
 */
class AppStartupTask(private val kind: Int, private val input: Any?) {

    /**
     * The suppression covers kind 7's cast to a suspend function type and kind 10's cast to
     * Iterable<FiltersInfoEntity>, which cannot be checked at runtime because of type erasure.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Any? {
        // Kinds 0 to 13 have their own branches, and any other value, including a negative one,
        // falls to the PendingRequest branch.
        return when (kind) {
            0 -> {
                val holder = input as ActionHolder; holder.action(); Unit
            }
            1 -> {
                val application = input as Application
                // The Application passed in must also implement AppComponentOwner, or this cast
                // throws.
                val store: ComponentStore = (application as AppComponentOwner).componentStore()
                val snapshot: ComponentSnapshot = store.load() as ComponentSnapshot
                val state: ComponentState = snapshot.reference.get() as ComponentState
                state.value
            }
            2 -> {
                val job = input as QueuedJob; job.join(); Unit
            }
            3 -> {
                val migration = input as PreferencesMigration
                val prefs = migration.preferences.value
                val editor = prefs.edit()
                val keys = migration.keys
                // A null key set means every entry is cleared; otherwise only the listed keys are
                // removed.
                if (keys == null) {
                    editor.clear()
                } else {
                    keys.forEach { editor.remove(it) }
                }
                // commit() writes synchronously and returns false on failure; then no file is
                // deleted, the keys stay listed, and an IOException is thrown.
                if (!editor.commit()) {
                    Errors.fail("Unable to delete migrated keys from SharedPreferences.")
                    null
                } else {
                    // If all the keys have been removed from SharedPreferences, delete the file.
                    if (prefs.all.isEmpty()) {
                        val context = migration.context; val name = migration.name
                        // On API 24 and later, deletion goes through PreferencesCompat; older
                        // builds delete the files by path, so the name "settings" gives
                        // shared_prefs/settings.xml and settings.xml.bak under dataDir.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) PreferencesCompat.deletePreferences(context, name)
                        else {
                            val prefsFile = File(File(context.applicationInfo.dataDir, "shared_prefs"), name + ".xml")
                            val backupFile = File(prefsFile.path + ".bak")
                            prefsFile.delete()
                            backupFile.delete()
                        }
                    }
                    // The key set is emptied only after a successful commit, even when the file
                    // itself is kept.
                    keys?.clear()
                    Unit
                }
            }
            4 -> {
                val producer = input as SuspendProducer
                producer()
            }
            5 -> {
                val dao = input as HierarchyDao; dao.clear(); Unit
            }
            6 -> {
                val controller = input as McpServiceController
                val context = controller.context
                // When the current connection state is AUTH_REQUIRED, the foreground service is
                // stopped instead of the controller being started.
                if (controller.state.value.connection == ConnectionState.AUTH_REQUIRED) {
                    context.stopService(Intent(context, McpForegroundService::class.java))
                } else controller.start()
                Unit
            }
            7 -> {
                val action = input as suspend () -> Any?; action(); Unit
            }
            8 -> {
                val provider = input as SqlDatabaseProvider
                val database: SqlDatabase = provider.open() as SqlDatabase
                // Returns a new session that wraps the database the provider opened.
                SqlDatabaseSession(database)
            }
            9 -> {
                val context = input as Context
                val dao = HierarchyDatabase.get(context).hierarchyDao()
                // Unlike kind 5, the clear runs inside a transaction, on a DAO obtained from the
                // context.
                DaoSupport.inTransaction(dao.database) { dao.clear() }
                Unit
            }
            10 -> { // build, store and map the three default filters
                val setup = input as FiltersSetup
                val context = setup.context
                // The first default bucket, combined with a minimum and a middle rank, gives the
                // rank for all; today and calendar are successive next() steps from it, so the
                // three ranks follow that order.
                val base = RankFactory.create(RankBucket.defaults[0], RankValue.minimum)
                val all = base.combine(RankFactory.create(base.bucket, RankValue.middle))
                val today = TaggedValue(6, all).next()
                val calendar = today.next()
                val seeds = listOf(
                    FiltersInfoEntity("main", context.getString(R.string.filter_all_title), -16777216, all.text),
                    FiltersInfoEntity("today", context.getString(R.string.filter_today_title_short), -16777216, (today.value as RankValue).text),
                    FiltersInfoEntity("calendar", context.getString(R.string.filter_calendar_title), -16777216, (calendar.value as RankValue).text),
                )
                val filtersDao = setup.database().filtersDao()
                // The three seeds are written in one transaction by DaoTransactionTask kind 7, and
                // each stored entity is then mapped to a FilterInfo that keeps its id, title,
                // color and rank.
                val stored = DaoSupport.inTransaction(filtersDao.database) {
                    DaoTransactionTask(7, filtersDao, seeds).invoke()
                } as Iterable<FiltersInfoEntity>
                stored.map { FilterInfo(it.planTreeId, it.title, it.color, it.lexorank) }
            }
            11 -> {
                val setup = input as HierarchySetup
                val context = setup.context
                val dao = HierarchyDatabase.get(context).hierarchyDao()
                val key = setup.key
                DaoSupport.inTransaction(dao.database) {
                    DaoTransactionTask(8, dao, key).invoke()
                }
                Unit
            }
            12 -> {
                val context = (input as LocalDataSetup).context
                val dao = NodeDatabase.get(context).nodeDao()
                DaoSupport.inTransaction(dao.database) {
                    LocalDaoTask(0, dao).invoke()
                }
                Unit
            }
            13 -> {
                // The store's owner must be an UndoManager for this cast to succeed.
                val controller = (input as UndoStore).owner as UndoManager; controller.undo(); Unit
            }
            else -> {
                val request = input as PendingRequest
                // Whatever RequestRunner returns is passed back unchanged.
                RequestRunner.run(request)
            }
        }
    }
}

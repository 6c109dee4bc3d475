package unnamed

import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.plantree.MainActivity
import app.plantree.filters.FiltersInfoDatabase
import app.plantree.hierarchy.HierarchyDatabase
import app.plantree.node.NodeDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Kind 0 builds the tree editor's view model for the activity, over the storage session that is
 * open: the main projection and the page registry (whose selected page's tree the editor shows), undo on the main timeline, the filters model and
 * the calendar model, the editor's inputs and its panels.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
class ViewModelProducer(private val activity: MainActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Any {
    override fun invoke(): Any {
        val logger = activity.getMainThreadPoster()
        val clock = activity.getDateFormatter()
        val engine = activity.getStorageManager().currentSession().engine.get()
        val storage = engine.worker
        val scope = activity.lifecycleScope
        val work = CoroutineScope(SupervisorJob(scope.coroutineContext[Job]) + Dispatchers.Default)
        val filtersDao = FiltersInfoDatabase.get(activity).filtersDao()
        val lists = SourceProvider(filtersDao, HierarchyDatabase.get(activity).hierarchyDao())
        val reconciler = DayReconciler(
            engine, MainProjection({ NodeDatabase.get(activity).nodeDao() }, Dispatchers.IO), lists, lists, TreeConfig(),
            clock, logger, scope, work, TextProvider(), Dispatchers.Main,
        )
        val main = reconciler.sync
        val pages = reconciler.scheduler
        val settings = activity.settingsSource()

        val focus = FocusController()
        val timeline = Timeline("main")
        val undo = UndoManager(UndoStore(storage, main.state), timeline, focus, ActivityStoreOwner(activity), logger)
        val filtersModel = CalendarDayFactory(
            settings, FiltersSetup(activity), activity.getAnalytics(), activity, DispatcherProvider,
            FilterTitleFormatter(activity.resources), PreferenceMap(activity.getPreferences(Context.MODE_PRIVATE)), scope,
        )
        val selection = SelectionSource(filtersModel, scope)
        // The editor shows the tree of the selected page; the calendar list, which has none, its
        // month, which the calendar model builds again from main at each change of either.
        val month = MonthState(clock)
        val calendar = CalendarModel(MainTreePage(main), month, storage, work)
        val calendarShown = calendar.stateFlow.drop(1).filter { (selection.state.flow.value as FilterList).current.id == "calendar" }
        val nodes = activity.nodeSource()
        nodes.follow(pages.state.flatMapLatest { (it as FilterState).current.state as StateFlow<CatalogSnapshot> }, calendarShown, scope)
        val repository = EditorRepository(filtersDao, storage, undo, filtersModel, reconciler, lists, settings)
        val keyboardPanel = KeyboardPanelFlow()
        val completed = SyncStatusFlow()
        val edits = TextSelectionCache(main.state, storage, scope, focus.focusState, clock)
        val host = EditorHost(
            scope, logger, clock, edits, ViewStateHolder(activity, logger, TreeRepositoryHolder.scopeOf(activity)), SheetSlot(),
            storage, timeline, undo, focus, keyboardPanel, completed, settings, selection, pages, repository, month,
        )
        // A new day, as the time tracker sees it on resume and on the system's date changes, rolls
        // the lists over to it (the day change that the startup reconciliation also runs).
        activity.getTracker().timeState.map { clock.currentTime() }.distinctUntilChanged().drop(1)
            .onEach { storage.sync() }.launchIn(work)
        return PlanTreeEditorPresenter(
            repository, nodes, pages, InputPanel(host, EditorMode.View), EditFilterPanel(scope, repository),
            InputPanel(host, EditorMode.TextInput), SelectorPanel(host, EditorMode.Calendar),
            SelectorPanel(host, EditorMode.FiltersSelector), RepeatingSettingsPanel(host), DispatcherProvider,
            selection, settings, focus, focus, ActionsSource(undo, scope), TreeUpdatesFlow(), PreferencesFlow(focus, pages),
            completed, keyboardPanel, logger, scope, work, calendar, edits,
        )
    }
}

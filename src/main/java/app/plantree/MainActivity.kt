/*
 * Builds and runs the app's main screen and hands out application-wide components. In onCreate it
 * sets translucent system bar styles, registers a receiver for the "finish_activity" broadcast,
 * inflates activity_main and binds each required view into nested binding objects. It then sets
 * the content view and starts the screen's coroutines in the activity's scope. Every AppProvider
 * accessor forwards to the Application. The lateinit editorBinding is assigned in onCreate, and
 * every method that reads it must run after that; onResume, onPause and onDestroy then refresh the
 * tracked time, clear editor focus, and release the receiver, keyboard controller, handler and
 * toast.
 */
package app.plantree

import android.app.Activity
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewDebug

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout

import java.util.LinkedHashSet

import kotlinx.coroutines.MainCoroutineDispatcher

import unnamed.AppDependencies
import unnamed.AppLoadingAnimation
import unnamed.AppProvider
import unnamed.AppSettings
import unnamed.Analytics
import unnamed.BackHandlers
import unnamed.BackgroundTask
import unnamed.BackupManager
import unnamed.BackupRestorer
import unnamed.BarStyle
import unnamed.BaseActivity
import unnamed.CompatHelper
import unnamed.CompositeLambda
import unnamed.DeferredRunnable
import unnamed.DispatcherProvider
import unnamed.EdgeToEdgeSetup
import unnamed.EditorBinding
import unnamed.EditorCommand
import unnamed.EditorController
import unnamed.EditorPresenter
import unnamed.LazyValue
import unnamed.EventStoreTask
import unnamed.FilterSheetBinding
import unnamed.FiltersGridHolder
import unnamed.FinishReceiver
import unnamed.InsetsCompat
import unnamed.InsetsListeners
import unnamed.KeyboardPanelBinding
import unnamed.KeyboardController
import unnamed.MainScreenSetup
import unnamed.MainThreadPoster
import unnamed.MappedFlow
import unnamed.NetworkClient
import unnamed.NetworkScope
import unnamed.NightModeDetector
import unnamed.NotificationHelper
import unnamed.ScheduleDragState
import unnamed.SettingsSource
import unnamed.PlantreeAuthManager
import unnamed.RepeatingSettingsBinding
import unnamed.SchemaUtil
import unnamed.StateFlows
import unnamed.StorageAccess
import unnamed.StorageManager
import unnamed.StorageRecoveryTask
import unnamed.SuspendHelper
import unnamed.SyncScheduler
import unnamed.TimeSource
import unnamed.TimeChangeTracker
import unnamed.TimePoint
import unnamed.TreeController
import unnamed.TreeLaunchParams
import unnamed.TreeLaunchedEffect
import unnamed.TreeReadyEffect
import unnamed.TreeSource
import unnamed.TreeStateHolder
import unnamed.TreeViewModelFactory
import unnamed.ViewLookup
import unnamed.ViewModelProducer
import unnamed.WindowInsetsHolder
import unnamed.WindowSetup
import unnamed.WorkScheduler

/**
 * Implements AppProvider itself, so code that takes an AppProvider can be handed this activity and
 * gets the same components the Application returns.
 */
class MainActivity : BaseActivity(), AppProvider {
    
    companion object {
        const val INITIAL_STATE = 0

        @JvmStatic
        fun applyTopInset(v: View, insets: InsetsCompat) {
            val i = insets.getInsets(1)
            v.findViewById<View>(R.id.root).run {
                updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = i.top }
            }
        }
    }

    /**
     * Starts false. onCreate maps this flow twice and feeds the result to MainScreenSetup, so each
     * change of this value reaches the screen's editing handler.
     */
    val isEditing = StateFlows.of(false)
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * getEditorViewModel reads this value and casts it to TreeViewModelFactory on every call.
     */
    val lazyState: LazyValue = LazyValue(ViewModelProducer(this, 0))

    /**
     * Both overloads return false without scrolling, so when a row or a focused child asks to be
     * brought on screen, the tree list stays where it is. initTreeController hands this manager to
     * TreeController.
     */
    val editorLayoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
        override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean) = false
        override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean) = false
    }

    var editorPresenter: EditorPresenter? = null
    @JvmField
    var toast: Toast? = null
    /**
     * Assigned in onCreate after setContentView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appLoadingAnimation: AppLoadingAnimation
    /**
     * Assigned in onCreate just before setContentView. applyBottomBarrierInsets and
     * initTreeController read it, so both must run after that point.
     */
    lateinit var editorBinding: EditorBinding
    /**
     * May be null. onDestroy tears it down only when it is set, and recyclerFocus throws
     * NullPointerException if it is read while null.
     */
    var keyboardController: KeyboardController? = null
    var tree: TreeController? = null
    /**
     * Holds the registered instance so onDestroy can unregister that exact object. It stays null
     * if onCreate fails before registration finishes.
     */
    var finishReceiver: FinishReceiver? = null
    @JvmField
    var presenter: TreeStateHolder? = null
    @JvmField
    var isInitialized = false
    val dragState = ScheduleDragState()

    /**
     * After setContentView, rootView walks up to the window's top-level view, so bottomBarrier is
     * looked up across the whole window rather than only inside the editor. An EventStoreTask
     * built from this activity, that barrier and the root view is then installed on the root
     * through InsetsListeners.set.
     */
    fun applyBottomBarrierInsets() {
        val rootView = editorBinding.root.rootView
        val barrierView = rootView.findViewById<View>(R.id.bottomBarrier)
        val listener =
            EventStoreTask(this, barrierView, rootView, 4)
        InsetsListeners.set(rootView, listener)
    }

    /**
     * The Application must implement AppProvider, or this throws ClassCastException. Every
     * component accessor below delegates here and holds no state of its own.
     */
    fun getAppComponent(): AppProvider = application as AppProvider

    /**
     * A value of any other type throws ClassCastException here.
     */
    fun getEditorViewModel(): TreeViewModelFactory = lazyState.value as TreeViewModelFactory

    /**
     * Builds the tree controller over editorBinding.treeList with the no-auto-scroll layout
     * manager, the activity's coroutine scope and the main-thread poster. It then starts the ready
     * effect.
     */
    fun initTreeController() {
        val recyclerView = editorBinding.treeList
        val scope = SuspendHelper.scopeOf(this)
        val logger = getMainThreadPoster()
        tree = TreeController(recyclerView, editorLayoutManager, scope, logger)
        // This launch names DispatcherProvider.main explicitly, while the launches in onCreate
        // pass null for that argument.
        SchemaUtil.launch(SuspendHelper.scopeOf(this), DispatcherProvider.main, null, TreeReadyEffect(this, null, 0), 2)
    }

    override fun getDependencies(): AppDependencies = getAppComponent().getDependencies()
    override fun getPlantreeAuthManager(): PlantreeAuthManager = getAppComponent().getPlantreeAuthManager()
    override fun getNetworkClient(): NetworkClient = getAppComponent().getNetworkClient()
    override fun getStorageManager(): StorageManager = getAppComponent().getStorageManager()
    override fun getBackupManager(): BackupManager = getAppComponent().getBackupManager()
    override fun getMainThreadPoster(): MainThreadPoster = getAppComponent().getMainThreadPoster()
    override fun getDateFormatter(): TimeSource = getAppComponent().getDateFormatter()
    override fun getAnalytics(): Analytics = getAppComponent().getAnalytics()
    override fun getTracker(): TimeChangeTracker = getAppComponent().getTracker()
    /**
     * Returns the same type as getPlantreeAuthManager but forwards to a different component
     * method. The two are kept apart here.
     */
    override fun getAuthManager(): PlantreeAuthManager = getAppComponent().getAuthManager()
    override fun getNetworkScope(): NetworkScope = getAppComponent().getNetworkScope()
    override fun getSyncScheduler(): SyncScheduler = getAppComponent().getSyncScheduler()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate. Both bars get the same pair of colours: white at alpha 230
        // of 255, about 90% opaque, and dark grey (27, 27, 27) at alpha 128, about 50% opaque.
        EdgeToEdgeSetup.enable(
            this,
            BarStyle(
                Color.argb(230, 255, 255, 255),
                Color.argb(128, 27, 27, 27),
                NightModeDetector(24)
            ),
            BarStyle(
                Color.argb(230, 255, 255, 255),
                Color.argb(128, 27, 27, 27),
                NightModeDetector(24)
            )
        )
        super.onCreate(savedInstanceState)

        // The receiver listens for the "finish_activity" action.
        val receiver = FinishReceiver(3, this)
        val filter = IntentFilter("finish_activity")
        val sdk = Build.VERSION.SDK_INT
        when {
            // From Android 13 (API 33) registration goes through NotificationHelper. Older
            // versions call registerReceiver directly with the flags from
            // CompatHelper.receiverFlags.
            sdk >= Build.VERSION_CODES.TIRAMISU -> {
                NotificationHelper.registerReceiver(this, receiver, filter)
            }
            sdk >= Build.VERSION_CODES.O -> registerReceiver(receiver, filter, CompatHelper.receiverFlags(this), null)
            else -> registerReceiver(receiver, filter, CompatHelper.receiverFlags(this), null)
        }
        // Assigned only after registration returns, so onDestroy never unregisters a receiver that
        // was not registered.
        finishReceiver = receiver

        // With no parent, the root's layout_ attributes in the XML are not turned into layout
        // params. setContentView later places the view with match-parent width and height.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)

        // Binds activity_main; a missing required view fails with its resource name
        fun missing(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // Each lookup casts the found view to the class the layout must declare. A view of another
        // class throws ClassCastException, and a missing view goes to missing(). Lookups whose
        // results are discarded, like this one, only check that the view exists.
        ViewLookup.find(view, R.id.barrier2) as Barrier? ?: missing(view, R.id.barrier2)
        ViewLookup.find<View>(view, R.id.bottomBarrier) ?: missing(view, R.id.bottomBarrier)
        val calendarContainer = ViewLookup.find(view, R.id.calendar_container) as ViewStub?
            ?: missing(view, R.id.calendar_container)
        val contentCoordinator = ViewLookup.find<View>(view, R.id.content_coordinator)
            ?: missing(view, R.id.content_coordinator)
        // Views nested under content_coordinator, bottom_sheet, keyboard_bottom_panel and the
        // other containers are searched from that container, so each container has to be found
        // first.
        val addTodayTaskButton = ViewLookup.find(contentCoordinator, R.id.add_today_task_button) as TextView?
            ?: missing(contentCoordinator, R.id.add_today_task_button)
        val appbar = ViewLookup.find(contentCoordinator, R.id.appbar) as AppBarLayout?
            ?: missing(contentCoordinator, R.id.appbar)
        val bottomSheet = ViewLookup.find<View>(contentCoordinator, R.id.bottom_sheet)
            ?: missing(contentCoordinator, R.id.bottom_sheet)
        val addFilter = ViewLookup.find(bottomSheet, R.id.add_filter) as ImageView?
            ?: missing(bottomSheet, R.id.add_filter)
        val addNode = ViewLookup.find(bottomSheet, R.id.add_node) as ImageView?
            ?: missing(bottomSheet, R.id.add_node)
        val filters = ViewLookup.find(bottomSheet, R.id.filters) as RecyclerView?
            ?: missing(bottomSheet, R.id.filters)
        val filtersButtons = ViewLookup.find(bottomSheet, R.id.filters_buttons) as LinearLayout?
            ?: missing(bottomSheet, R.id.filters_buttons)
        // The bottom sheet's own view must be a FrameLayout. A different class throws
        // ClassCastException here.
        val bottomSheetRoot = bottomSheet as FrameLayout
        val filtersPanelDelimiter = ViewLookup.find<View>(bottomSheet, R.id.filtersPanelDelimiter)
            ?: missing(bottomSheet, R.id.filtersPanelDelimiter)
        val filtersTitle = ViewLookup.find(bottomSheet, R.id.filtersTitle) as TextView?
            ?: missing(bottomSheet, R.id.filtersTitle)
        val leftButton = ViewLookup.find(bottomSheet, R.id.leftButton) as TextView?
            ?: missing(bottomSheet, R.id.leftButton)
        val rightButton = ViewLookup.find(bottomSheet, R.id.rightButton) as TextView?
            ?: missing(bottomSheet, R.id.rightButton)
        val filterSheetBinding = FilterSheetBinding(
            addFilter, addNode, filters, filtersButtons, bottomSheetRoot,
            filtersPanelDelimiter, filtersTitle, leftButton, rightButton
        )
        // The remaining editor views are looked up from content_coordinator, outside the bottom
        // sheet.
        val bottomSheetHandle = ViewLookup.find(contentCoordinator, R.id.bottom_sheet_handle) as FrameLayout?
            ?: missing(contentCoordinator, R.id.bottom_sheet_handle)
        val checkedNodesVisibilityIcon =
            ViewLookup.find(contentCoordinator, R.id.checked_nodes_visibility_icon) as AppCompatImageView?
                ?: missing(contentCoordinator, R.id.checked_nodes_visibility_icon)
        val clearCompleted = ViewLookup.find(contentCoordinator, R.id.clear_completed) as FrameLayout?
            ?: missing(contentCoordinator, R.id.clear_completed)
        val collapsingToolbar = ViewLookup.find(contentCoordinator, R.id.collapsing_toolbar) as FrameLayout?
            ?: missing(contentCoordinator, R.id.collapsing_toolbar)
        val colorSelector = ViewLookup.find(contentCoordinator, R.id.color_selector) as AppCompatImageView?
            ?: missing(contentCoordinator, R.id.color_selector)
        // This view is only checked for presence. No binding keeps a reference to it.
        ViewLookup.find(contentCoordinator, R.id.congratulation_animation) as LottieAnimationView?
            ?: missing(contentCoordinator, R.id.congratulation_animation)
        val emptyToday = ViewLookup.find(contentCoordinator, R.id.empty_today) as FrameLayout?
            ?: missing(contentCoordinator, R.id.empty_today)
        val filterColors = ViewLookup.find(contentCoordinator, R.id.filterColors) as FrameLayout?
            ?: missing(contentCoordinator, R.id.filterColors)
        val headerCalendarContainer = ViewLookup.find(contentCoordinator, R.id.header_calendar_container) as ViewStub?
            ?: missing(contentCoordinator, R.id.header_calendar_container)
        val syncCloud = ViewLookup.find(contentCoordinator, R.id.sync_cloud) as ImageView?
            ?: missing(contentCoordinator, R.id.sync_cloud)
        val syncStatus = ViewLookup.find(contentCoordinator, R.id.sync_status) as ImageView?
            ?: missing(contentCoordinator, R.id.sync_status)
        val toolbarTitle = ViewLookup.find(contentCoordinator, R.id.toolbar_title) as EditText?
            ?: missing(contentCoordinator, R.id.toolbar_title)
        val treeView = ViewLookup.find(contentCoordinator, R.id.tree) as RecyclerViewDebug?
            ?: missing(contentCoordinator, R.id.tree)
        ViewLookup.find(contentCoordinator, R.id.undo_history_button) as FrameLayout?
            ?: missing(contentCoordinator, R.id.undo_history_button)
        // The coordinator itself becomes the first member of the editor binding.
        val coordinator = contentCoordinator as CoordinatorLayout
        // This is the binding that is stored in editorBinding below and also passed on inside
        // TreeLaunchParams.
        val editor = EditorBinding(
            coordinator, addTodayTaskButton, appbar, filterSheetBinding,
            bottomSheetHandle, checkedNodesVisibilityIcon, clearCompleted, collapsingToolbar,
            colorSelector, emptyToday, filterColors, headerCalendarContainer, syncCloud,
            syncStatus, toolbarTitle, treeView
        )
        val keyboardBottomPanel = ViewLookup.find<View>(view, R.id.keyboard_bottom_panel)
            ?: missing(view, R.id.keyboard_bottom_panel)
        val addButton = ViewLookup.find(keyboardBottomPanel, R.id.addButton) as AppCompatImageView?
            ?: missing(keyboardBottomPanel, R.id.addButton)
        val calendarButton = ViewLookup.find(keyboardBottomPanel, R.id.calendar_button) as AppCompatImageView?
            ?: missing(keyboardBottomPanel, R.id.calendar_button)
        val deleteButton = ViewLookup.find(keyboardBottomPanel, R.id.deleteButton) as AppCompatImageView?
            ?: missing(keyboardBottomPanel, R.id.deleteButton)
        val filterButton = ViewLookup.find(keyboardBottomPanel, R.id.filter_button) as AppCompatImageView?
            ?: missing(keyboardBottomPanel, R.id.filter_button)
        val keyboardButton = ViewLookup.find(keyboardBottomPanel, R.id.keyboardButton) as AppCompatImageView?
            ?: missing(keyboardBottomPanel, R.id.keyboardButton)
        val panelRoot = keyboardBottomPanel as FrameLayout
        val offsetLeftButton = ViewLookup.find(keyboardBottomPanel, R.id.offsetLeftButton) as AppCompatImageView?
            ?: missing(keyboardBottomPanel, R.id.offsetLeftButton)
        val offsetRightButton = ViewLookup.find(keyboardBottomPanel, R.id.offsetRightButton) as AppCompatImageView?
            ?: missing(keyboardBottomPanel, R.id.offsetRightButton)
        val removeEverywhere = ViewLookup.find(keyboardBottomPanel, R.id.remove_everywhere) as FrameLayout?
            ?: missing(keyboardBottomPanel, R.id.remove_everywhere)
        val repeatIcon = ViewLookup.find(keyboardBottomPanel, R.id.repeat_icon) as AppCompatImageView?
            ?: missing(keyboardBottomPanel, R.id.repeat_icon)
        val undoButton = ViewLookup.find(keyboardBottomPanel, R.id.undo_button) as AppCompatImageView?
            ?: missing(keyboardBottomPanel, R.id.undo_button)
        // The panel binding is filled field by field rather than through its constructor.
        val panelBinding = KeyboardPanelBinding(0)
        panelBinding.root = panelRoot
        panelBinding.addButton = addButton
        panelBinding.calendarButton = calendarButton
        panelBinding.deleteButton = deleteButton
        panelBinding.filterButton = filterButton
        panelBinding.keyboardButton = keyboardButton
        // panel and root both refer to the same FrameLayout.
        panelBinding.panel = panelRoot
        panelBinding.offsetLeftButton = offsetLeftButton
        panelBinding.offsetRightButton = offsetRightButton
        panelBinding.removeEverywhere = removeEverywhere
        panelBinding.repeatIcon = repeatIcon
        panelBinding.undoButton = undoButton
        // The shadow and navigationBackground views are checked for presence only.
        ViewLookup.find<View>(view, R.id.keyboard_bottom_panel_shadow)
            ?: missing(view, R.id.keyboard_bottom_panel_shadow)
        val loadingLogo = ViewLookup.find(view, R.id.loading_logo) as ImageView?
            ?: missing(view, R.id.loading_logo)
        val loadingScreen = ViewLookup.find(view, R.id.loading_screen) as FrameLayout?
            ?: missing(view, R.id.loading_screen)
        ViewLookup.find<View>(view, R.id.navigationBackground)
            ?: missing(view, R.id.navigationBackground)
        val priorityOverlayContainer = ViewLookup.find<View>(view, R.id.priority_overlay_container)
            ?: missing(view, R.id.priority_overlay_container)
        // The priority overlay views are checked here but kept in no binding.
        ViewLookup.find(priorityOverlayContainer, R.id.priority_important) as TextView?
            ?: missing(priorityOverlayContainer, R.id.priority_important)
        ViewLookup.find(priorityOverlayContainer, R.id.priority_important_urgent) as TextView?
            ?: missing(priorityOverlayContainer, R.id.priority_important_urgent)
        ViewLookup.find(priorityOverlayContainer, R.id.priority_overlay) as LinearLayout?
            ?: missing(priorityOverlayContainer, R.id.priority_overlay)
        ViewLookup.find(priorityOverlayContainer, R.id.priority_urgent) as TextView?
            ?: missing(priorityOverlayContainer, R.id.priority_urgent)
        // The result is discarded, so this cast only asserts that the container is a FrameLayout.
        priorityOverlayContainer as FrameLayout
        val repeatingSettingsContainer = ViewLookup.find<View>(view, R.id.repeating_settings_container)
            ?: missing(view, R.id.repeating_settings_container)
        val repeatingDay1 = ViewLookup.find(repeatingSettingsContainer, R.id.repeating_day_1) as TextView?
            ?: missing(repeatingSettingsContainer, R.id.repeating_day_1)
        val repeatingDay2 = ViewLookup.find(repeatingSettingsContainer, R.id.repeating_day_2) as TextView?
            ?: missing(repeatingSettingsContainer, R.id.repeating_day_2)
        val repeatingDay3 = ViewLookup.find(repeatingSettingsContainer, R.id.repeating_day_3) as TextView?
            ?: missing(repeatingSettingsContainer, R.id.repeating_day_3)
        val repeatingDay4 = ViewLookup.find(repeatingSettingsContainer, R.id.repeating_day_4) as TextView?
            ?: missing(repeatingSettingsContainer, R.id.repeating_day_4)
        val repeatingDay5 = ViewLookup.find(repeatingSettingsContainer, R.id.repeating_day_5) as TextView?
            ?: missing(repeatingSettingsContainer, R.id.repeating_day_5)
        val repeatingDay6 = ViewLookup.find(repeatingSettingsContainer, R.id.repeating_day_6) as TextView?
            ?: missing(repeatingSettingsContainer, R.id.repeating_day_6)
        val repeatingDay7 = ViewLookup.find(repeatingSettingsContainer, R.id.repeating_day_7) as TextView?
            ?: missing(repeatingSettingsContainer, R.id.repeating_day_7)
        val repeatingRoot = repeatingSettingsContainer as LinearLayout
        // The seven day views are passed in id order, day 1 through day 7.
        val repeatingSettingsBinding = RepeatingSettingsBinding(
            repeatingRoot, repeatingDay1, repeatingDay2, repeatingDay3,
            repeatingDay4, repeatingDay5, repeatingDay6, repeatingDay7
        )
        // applyTopInset adjusts the top margin of this same R.id.root view.
        val root = ViewLookup.find(view, R.id.root) as ConstraintLayout?
            ?: missing(view, R.id.root)
        val selectFiltersContainer = ViewLookup.find<View>(view, R.id.select_filters_container)
            ?: missing(view, R.id.select_filters_container)
        val filtersGrid = ViewLookup.find(selectFiltersContainer, R.id.filters_grid) as RecyclerView?
            ?: missing(selectFiltersContainer, R.id.filters_grid)
        selectFiltersContainer as LinearLayout
        val filtersGridHolder = FiltersGridHolder(21, filtersGrid)
        val rootLayout = view as FrameLayout
        // Gathers every binding built above. The loading animation and MainScreenSetup both
        // receive this object.
        val mainBinding = TreeLaunchParams(
            rootLayout, calendarContainer, editor, panelBinding, loadingLogo,
            loadingScreen, repeatingSettingsBinding, root, filtersGridHolder
        )
        // Assigned before setContentView and before applyBottomBarrierInsets, which reads it.
        editorBinding = editor
        setContentView(rootLayout)
        // The back callback is registered through BackHandlers with this activity as its owner.
        BackHandlers.addCallback(onBackPressedDispatcher, this, CompositeLambda(22, this))

        val scope = SuspendHelper.scopeOf(this)
        // Stored in appLoadingAnimation, then handed to the background task launched next in the
        // same scope.
        val screenPresenter = AppLoadingAnimation(mainBinding, scope)
        appLoadingAnimation = screenPresenter
        SchemaUtil.launch(scope, null, null, BackgroundTask(screenPresenter, null, 3), 3)

        WindowSetup.configure(window)
        // Only on API 30 and above, the window neither resizes nor pans for the keyboard, and the
        // keyboard starts hidden. Below that, the soft input mode is left as it was.
        if (sdk >= Build.VERSION_CODES.R) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        // Must follow setContentView, so that rootView inside it reaches the window's top view.
        applyBottomBarrierInsets()

        SchemaUtil.launch(SuspendHelper.scopeOf(this), null, null, StorageRecoveryTask(this, null, 1), 3)

        // isEditing passes through two MappedFlow layers before TreeLaunchedEffect collects it
        // into MainScreenSetup, in the activity's scope.
        val editingFlow = MappedFlow(isEditing, 7)
        val mappedEditingFlow = MappedFlow(editingFlow, 2)
        val editingHandler = MainScreenSetup(this, mainBinding, null, 20)
        CompatHelper.launchIn(TreeLaunchedEffect(mappedEditingFlow, editingHandler, 2), SuspendHelper.scopeOf(this))
    }

    /**
     * Each resume writes a new TimePoint with the tracker's current millis. For example, after
     * hours in the background, observers of timeState get the moment the screen came back instead
     * of the last stored time.
     */
    override fun onResume() {
        super.onResume()
        val viewModel = getTracker()
        val state = viewModel.timeState
        val now = viewModel.timeSource.currentMillis()
        state.value = TimePoint(now)
    }

    /**
     * When presenter is null, or its current value is not an EditorController, the safe cast
     * yields null and nothing is dispatched.
     */
    override fun onPause() {
        super.onPause()
        val controller = presenter?.current as? EditorController
        controller?.let { c ->
            c.dispatch(
                EditorCommand.CLEAR_FOCUS
            )
        }
    }

    /**
     * The receiver is unregistered first, and super.onDestroy runs last, after all of this
     * activity's own cleanup.
     */
    override fun onDestroy() {
        finishReceiver?.let { unregisterReceiver(it) }
        // onCreate never assigns keyboardController, so destroy can run before it exists.
        val controller = keyboardController
        // Teardown order: release the controller, remove its pending syncRunnable from its view,
        // clear the insets callback on the decor view, then drop its queued requests and its
        // syncer.
        if (controller != null) {
            controller.release()
            controller.view.removeCallbacks(controller.syncRunnable)
            val decorView = controller.activity.window.decorView
            WindowInsetsHolder.setCallback(decorView, null)
            controller.pendingRequests.clear()
            controller.syncer = null
        }
        // A null token removes every pending callback and message on this handler.
        mainHandler.removeCallbacksAndMessages(null)
        toast?.cancel()
        super.onDestroy()
    }

    override fun getWorkScheduler(): WorkScheduler = getAppComponent().getWorkScheduler()
    override fun getBackupRestorer(): BackupRestorer = getAppComponent().getBackupRestorer()
    override fun getItemTouchHelper(): StorageAccess = getAppComponent().getItemTouchHelper()
    override fun nodeSource(): TreeSource = getAppComponent().nodeSource()
    override fun settingsSource(): SettingsSource = getAppComponent().settingsSource()

    /**
     * Alias of getMainThreadPoster.
     */
    fun getLogger(): MainThreadPoster = getMainThreadPoster()
    /**
     * Alias of getDateFormatter, returning the same TimeSource.
     */
    fun getClock(): TimeSource = getDateFormatter()

    /** The keyboard controller through which the tree list focuses a row's title. */
    val recyclerFocus: KeyboardController
        get() = keyboardController!!

    /** The main-thread dispatcher that the screen's controllers run on. */
    fun getUiScheduler(): MainCoroutineDispatcher = DispatcherProvider.main
}

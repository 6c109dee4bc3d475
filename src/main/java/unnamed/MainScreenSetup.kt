/*
 * Packs many unrelated coroutine bodies into one two-argument suspend lambda class and picks the
 * body by the integer variant fixed at construction. A caller invokes it with a value and a
 * continuation. invoke asks create for a fresh copy, which stores that value in argument or, for a
 * few variants, keeps the copied argument, and then runs invokeSuspend on the copy. captured holds
 * the object a body acts on, such as a controller, binding holder or store, while argument usually
 * carries an emitted screen state. Variant 20 wires the whole main editor screen and starts
 * collectors of this same class with variants 7 and 11 on the activity scope. The other variants
 * react to screen states, save a session, list Drive files, or bridge blocking and suspending
 * work.
 */
package unnamed

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.provider.DocumentsContract
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.plantree.MainActivity
import app.plantree.R
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.ktor.server.application.Application
import io.ktor.server.application.install
import io.ktor.server.application.pluginOrNull
import io.ktor.server.routing.RoutingRoot
import java.net.URLEncoder
import java.util.Arrays
import java.util.concurrent.CancellationException
import javax.crypto.SecretKey
import org.json.JSONObject

/** Several coroutine blocks sharing one class; [variant] selects the block that runs. */
class MainScreenSetup : SuspendLambdaBase, BinaryFunction {
    /**
     * Chooses the body in invokeSuspend and the copy strategy in create. Values 0 to 24 have their
     * own branches, and any larger value is turned into 25 by create, which runs the fallback
     * branch.
     */
    @JvmField
    val variant: Int

    /**
     * The object fixed when the lambda is built and shared by every copy that create makes. Each
     * variant casts it to its own type, so a wrong type only fails inside that branch with a
     * ClassCastException.
     */
    @JvmField
    val captured: Any?

    @JvmField
    var argument: Any? = null

    /**
     * Copy constructor used by create for variants that keep the old argument. The arity of 2
     * passed to the base class matches the two-argument invoke.
     */
    constructor(argument: Any?, captured: Any?, completion: BlockContinuation?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.argument = argument
        this.captured = captured
    }

    /**
     * Used when the argument is filled in after construction. This is the path for collectors,
     * where the emitted value becomes argument in create.
     */
    constructor(captured: Any?, completion: BlockContinuation?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.captured = captured
    }

    /**
     * Variant 20 body that builds the main screen from the activity (argument) and the launch
     * parameters (captured). Controllers, adapters and flow collectors are created in order, and
     * each gets the editor view model, a clock or scheduler, and the activity's repository scope.
     * It returns Unit once everything is wired. A failed incoming result is rethrown before any
     * view is touched.
     */
    private fun setupActivity(result: Any?): Any {
        // Rethrows a failure carried by the resumed result, so setup never runs after an earlier
        // error.
        CommonUtils.throwOnFailure(result)
        val activity = argument as MainActivity
        val launchParams = captured as TreeLaunchParams
        val tree = activity.mainHandler
        // The toast is created once and kept on the activity, so later code can show or cancel the
        // same instance instead of stacking new ones.
        val vice = Toast.makeText(activity, R.string.exit_confirmation, Toast.LENGTH_LONG)
        activity.toast = vice
        val editsSlots = launchParams.root as ConstraintLayout
        val tableMembers = activity.getLogger()
        // The keyboard controller needs the root constraint layout of the launch binding, and it
        // is stored on the activity before the node adapter below reads it back.
        activity.keyboardController = KeyboardController(editsSlots, tableMembers)
        val repositoryHolder = activity.getLogger()
        val loadManager = TreeRepositoryHolder.scopeOf(activity)
        // Gets the activity, its logger and the repository scope. The instance is not kept in a
        // local variable here.
        ViewStateHolder(activity, repositoryHolder, loadManager)
        val scrollHelper = activity.getEditorViewModel()
        val setState = TreeRepositoryHolder.scopeOf(activity)
        val anotherState = TreeStateHolder()
        // A variant-7 collector writes each state it receives into anotherState.current.
        // anotherState is then published as the activity presenter, so the presenter always holds
        // the latest state seen by this collector.
        val stateCollector = MainScreenSetup(anotherState, null, 7)
        // Pairs the editor view model with the collector and launches the pair in the activity's
        // repository scope, so collection stops with that scope.
        FlowUtils.launchIn(OnEachFlow(scrollHelper, stateCollector, 2), setState)
        activity.presenter = anotherState
        val editorBinding = activity.editorBinding
        val treeView = editorBinding.treeList
        val viewScheduler = activity.editorLayoutManager
        // The recycler uses the layout manager already owned by the activity, so other code that
        // scrolls through activity.editorLayoutManager moves this same list.
        treeView.layoutManager = viewScheduler
        val layoutParams = activity.getAppComponent().nodeSource()
        val repositoryProvider = activity.getAppComponent().settingsSource()
        // The tree loader is built from the node and settings sources of the app component. A
        // TreeStateFlow in mode 0 then consumes it on the activity scope.
        val treeLoader: TreeLoader = TreeFlow(activity, layoutParams, repositoryProvider).flow as TreeLoader
        val focusState = TreeStateFlow(activity, null, 0)
        FlowUtils.launchIn(OnEachFlow(treeLoader, focusState, 2), TreeRepositoryHolder.scopeOf(activity))
        // Mode 0 of TreeClickListener serves the header action button, and mode 1 further down
        // serves the bottom action button.
        editorBinding.headerActionButton.setOnClickListener(TreeClickListener(activity, 0))
        val nodeSlots = editorBinding.treeList
        val someNode = activity.getLogger()
        val nodeSink = TreeEventSink(nodeSlots, someNode)
        val layoutPolicy = editorBinding.treeList
        val statePolicy = activity.getEditorViewModel()
        val recyclerFocus = activity.recyclerFocus
        val keyboardController = activity.keyboardController
        val clock = activity.getClock()
        val adapterLogger = activity.getLogger()
        val fetchUtility = TreeRepositoryHolder.scopeOf(activity)
        val loadingAnimation = activity.appLoadingAnimation
        // Binds the onTreeFrameReady callback of the loading animation as a function reference.
        // The adapter can then report a drawn frame without holding the animation type directly.
        val frameReady = FocusSubmitter(
            0, loadingAnimation, AppLoadingAnimation::class.java, "onTreeFrameReady", "onTreeFrameReady()V", 0, 6
        )
        val activityCallback = ActivityCallback(activity, 1)
        // The node adapter gets the focus tracker, the event sink, the keyboard controller, the
        // clock, the logger, the scope, the frame callback and an activity callback, all built
        // above. It must therefore be created after them.
        layoutPolicy.adapter = TreeNodeAdapter(
            activity, statePolicy, recyclerFocus, nodeSink, keyboardController, clock, adapterLogger,
            fetchUtility, frameReady, activityCallback
        )
        // Turns off RecyclerView's own focus restoring after layout, so focus stays under the
        // control of the adapter and recyclerFocus.
        layoutPolicy.setPreserveFocusAfterLayout(false)

        val headerViewModel = activity.getEditorViewModel()
        val headerBinding = activity.editorBinding
        val effectViewModel = activity.getEditorViewModel()
        val effectBinding = activity.editorBinding
        val effectScope = TreeRepositoryHolder.scopeOf(activity)
        // Both scroll effects are built here and handed to the header controller. Variant 14 later
        // picks one of them per state, and variant 1 restores the editing look through the editor
        // effect.
        val editorEffect = EditorScrollEffect(effectViewModel, effectBinding, effectScope)
        val calendarEffect = CalendarScrollEffect(launchParams)
        val headerScheduler = activity.getUiScheduler()
        val headerScope = TreeRepositoryHolder.scopeOf(activity)
        HeaderController(headerViewModel, headerBinding, editorEffect, calendarEffect, headerScheduler, tree, headerScope)
        activity.editorBinding.bottomActionButton.setOnClickListener(TreeClickListener(activity, 1))
        // TreeStateFlow mode 1 collects the editor view model on the activity scope. Modes 0 and 2
        // are launched elsewhere in this method.
        FlowUtils.launchIn(
            OnEachFlow(activity.getEditorViewModel(), TreeStateFlow(activity, null, 1), 2),
            TreeRepositoryHolder.scopeOf(activity)
        )

        val menuBinding = launchParams.menuBinding
        val menuViewModel = activity.getEditorViewModel()
        val menuScheduler = activity.getUiScheduler()
        val menuScope = TreeRepositoryHolder.scopeOf(activity)
        // The delete and undo controller shares the main handler (tree) with the header
        // controller, so delayed UI work from both runs on the same handler.
        DeleteUndoController(menuBinding, menuViewModel, menuScheduler, tree, menuScope)
        val filterViewModel = activity.getEditorViewModel()
        val filterClock = activity.getClock()
        val filterScope = TreeRepositoryHolder.scopeOf(activity)
        CalendarHeaderController(launchParams, filterViewModel, filterClock, filterScope)
        val calendarViewModel = activity.getEditorViewModel()
        val calendarClock = activity.getClock()
        val calendarList = (launchParams.editorBinding as EditorBinding).treeList
        // The ListScroller pairs the main handler with the tree list. Variant 4 reads its list and
        // handler to post a scroll when the shown month changes.
        val scroller = ListScroller(tree, calendarList)
        val calendarScope = TreeRepositoryHolder.scopeOf(activity)
        // CalendarDayFactory is the controller that variant 4 updates whenever a calendar state
        // arrives.
        CalendarDayFactory(launchParams, calendarViewModel, calendarClock, scroller, calendarScope)

        // The filter chips wrap into rows through a flexbox layout manager instead of scrolling in
        // one line.
        val chips = launchParams.filtersBinding.list as RecyclerView
        val chipsManager = FlexboxLayoutManager(chips.context)
        chipsManager.flexDirection = FlexDirection.ROW
        // justifyContent is checked before it is written, so requestLayout runs only when the
        // value really changes. Assigning the same value twice causes no extra layout pass.
        if (chipsManager.justifyContent != 3) {
            chipsManager.justifyContent = 3
            chipsManager.requestLayout()
        }
        chipsManager.flexWrap = FlexWrap.WRAP
        chipsManager.alignItems = 0
        chips.layoutManager = chipsManager
        val chipsContext = chips.context
        // ChipClickHandler mode 6 forwards chip taps to the editor view model.
        val chipsHandler = ChipClickHandler(activity.getEditorViewModel(), 6)
        chips.adapter = FilterChipAdapter(chipsContext, chipsHandler, TreeRepositoryHolder.scopeOf(activity))
        chips.addItemDecoration(ChipSpacingDecoration(activity, 1))
        val chipsViewModel = activity.getEditorViewModel()
        val chipsScope = TreeRepositoryHolder.scopeOf(activity)
        // FilterChipsController owns the chip list, and variant 24 shows or hides the list's
        // parent from the screen state.
        FilterChipsController(chips, chipsViewModel, chipsScope)

        val sheetBinding = activity.editorBinding
        val sheetViewModel = activity.getEditorViewModel()
        val sheetScope = TreeRepositoryHolder.scopeOf(activity)
        // The builder's fields serve as slots for the bottom sheet. transportName holds the
        // binding, logSource the context, eventCode the behavior, productId the chip layout
        // manager, encodedPayload the chip adapter, uptimeMillis the list layout manager and
        // autoMetadata the list adapter. Variants 10 and 11 read these slots back by casting.
        val sheet = EventBatchBuilder()
        sheet.transportName = sheetBinding
        val bottomSheet = sheetBinding.bottomSheet
        val sheetList = bottomSheet.list as RecyclerView
        val sheetContainer: View = bottomSheet.container as FrameLayout
        val sheetContext = sheetContainer.context
        sheet.logSource = sheetContext
        val sheetLayoutParams = sheetContainer.layoutParams
        // The sheet container must sit in a CoordinatorLayout with a BottomSheetBehavior.
        // Otherwise one of these casts throws while the screen is being set up.
        val behavior = (sheetLayoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>
        sheet.eventCode = behavior
        val chipManager = FlexboxLayoutManager(sheetContext)
        chipManager.flexDirection = FlexDirection.ROW
        // This repeats the chip layout setup for the sheet's own chip manager, with the same
        // guarded requestLayout.
        if (chipManager.justifyContent != 3) {
            chipManager.justifyContent = 3
            chipManager.requestLayout()
        }
        chipManager.flexWrap = FlexWrap.WRAP
        chipManager.alignItems = 0
        sheet.productId = chipManager
        val sheetChipHandler = SheetChipClickHandler(4, sheetViewModel)
        sheet.encodedPayload = FilterChipAdapter(sheetContext, sheetChipHandler, sheetScope)
        sheet.eventMillis = ChipSpacingDecoration(sheetContext, 0)
        // Orientation 0 is horizontal, so the sheet's filter list scrolls sideways, and it is not
        // reversed.
        val listManager = LinearLayoutManager(sheetContext, 0, false)
        sheet.uptimeMillis = listManager
        // SheetCallback mode 9 gets the builder, so callbacks from the list adapter can reach the
        // sheet slots, including the layout manager that variant 10 scrolls.
        val listCallback = SheetCallback(9, sheet)
        val listAdapter = FilterAdapter(sheetContext, sheetViewModel, listCallback, sheetScope)
        sheet.autoMetadata = listAdapter
        val listDecoration = ListSpacingDecoration(sheetContext)
        sheet.extensionBytes = listDecoration
        // experimentBytes starts as ConstantProvider(11). Variant 11 replaces it on each state
        // with ConstantProvider(12), or with a SheetAction for tree states.
        sheet.experimentBytes = ConstantProvider(11)
        sheetList.layoutManager = listManager
        sheetList.adapter = listAdapter
        sheetList.addItemDecoration(listDecoration)
        val sheetAction = SheetAction(0, sheet)
        val dragCallback = ItemTouchCallback(sheetAction)
        // Drag and swipe on the sheet list go through SheetAction mode 0, which is bound to the
        // same builder.
        ItemTouchHelper(dragCallback).attachToRecyclerView(sheetList)
        val editorList = sheetBinding.treeList
        val attachListener = ChildAttachListener(1, sheet)
        // The listener watches child attach and detach on the main tree list, not on the sheet
        // list, and reports to the sheet builder.
        editorList.addOnChildAttachStateChangeListener(attachListener)
        sheetBinding.filtersButton.setOnClickListener(ClickDispatcher(1, sheet))
        val stateCallback = SheetStateCallback(sheet)
        behavior.addBottomSheetCallback(stateCallback)
        // With fitToContents turned off, BottomSheetBehavior allows a half-expanded state. Setting
        // halfExpandedRatio to 0.4 places it at forty percent of the parent's height.
        behavior.isFitToContents = false
        behavior.halfExpandedRatio = 0.4f
        // A variant-11 collector restyles the sheet on every state from the editor view model.
        val sheetCollector = MainScreenSetup(sheet, null, 11)
        FlowUtils.launchIn(OnEachFlow(sheetViewModel, sheetCollector, 2), sheetScope)

        val weekdayViewModel = activity.getEditorViewModel()
        val weekdayScope = TreeRepositoryHolder.scopeOf(activity)
        // WeekdayController is the controller that variant 22 updates when a day selection state
        // arrives.
        WeekdayController(launchParams, weekdayViewModel, weekdayScope)
        // TreeStateFlow mode 2 is launched last, after every controller it may affect already
        // exists.
        FlowUtils.launchIn(
            OnEachFlow(activity.getEditorViewModel(), TreeStateFlow(activity, null, 2), 2),
            TreeRepositoryHolder.scopeOf(activity)
        )
        return UnitValue.INSTANCE
    }

    /**
     * Builds a fresh copy through create, passing first as the value, and resumes it with Unit.
     * Variants 8, 13 and 23, and the fallback 25, return the body's own result, such as a boolean,
     * a file list or an awaited value. The other variants from 0 to 24 return Unit whatever the
     * body gave back.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val done = UnitValue.INSTANCE
        // first goes in as create's value, and second must be the continuation. Passing them in
        // any other order breaks the cast.
        val block = create(second as BlockContinuation?, first) as MainScreenSetup
        return when (variant) {
            8, 13, 23 -> block.invokeSuspend(Result.success(done))
            in 0..24 -> {
                block.invokeSuspend(Result.success(done))
                done
            }
            else -> block.invokeSuspend(Result.success(done))
        }
    }

    /**
     * Returns a new copy so one lambda can run many times without the runs sharing argument.
     * Variants 0, 3, 13, 19 and 20 keep the argument they were built with and ignore value.
     * Variants 1 to 24 store value as argument. Anything else becomes variant 25. For example, a
     * variant-7 collector that receives state S produces a copy whose argument is S.
     */
    override fun create(completion: BlockContinuation?, value: Any?): BlockContinuation {
        return when (variant) {
            0, 3, 13, 19, 20 -> MainScreenSetup(argument, captured, completion, variant)
            in 1..24 -> {
                val block = MainScreenSetup(captured, completion, variant)
                block.argument = value
                block
            }
            else -> {
                val block = MainScreenSetup(captured, completion, 25)
                block.argument = value
                block
            }
        }
    }

    /**
     * Runs the body for the current variant. Every branch passes result to throwOnFailure before
     * doing its work, so a failed resumption rethrows. Branches cast argument and captured to
     * their own types.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            // Saves or clears the session of a device store under the store's lock, so writes and
            // deletes never interleave. A null session deletes the session file. Otherwise the
            // account fields and the token are written to a JSON object, turned into bytes and
            // encrypted with AES-GCM using the key from sessionState. The result is written to the
            // session file.
            0 -> {
                CommonUtils.throwOnFailure(result)
                val store = argument as DeviceSessionStore
                val lock = store.lock
                val session = captured as StoredSession?
                synchronized(lock) {
                    if (session == null) {
                        store.sessionFile.delete()
                    } else {
                        val account = session.account
                        val builder = JsonObjectBuilder()
                        // The builder takes the value first and the key second. Each account field
                        // goes under the JSON name shown as the second argument, and the token
                        // goes under "token".
                        builder.put(JsonPrimitives.of(account.accountId), "accountId")
                        builder.put(JsonPrimitives.of(account.email), "email")
                        builder.put(JsonPrimitives.of(account.displayName), "displayName")
                        builder.put(JsonPrimitives.of(account.endpoint), "endpoint")
                        builder.put(JsonPrimitives.of(account.deviceId), "deviceId")
                        builder.put(JsonPrimitives.of(account.deviceName), "deviceName")
                        builder.put(JsonPrimitives.of(account.activeDeviceId), "activeDeviceId")
                        builder.put(JsonPrimitives.of(account.expiresAt), "expiresAt")
                        builder.put(JsonPrimitives.of(session.token.value), "token")
                        val bytes = StringBytes.toBytes(builder.build().toString())
                        try {
                            val file = store.sessionFile
                            // sessionState.value must already hold a SecretKey. If it does not,
                            // the cast throws and nothing is written, and the finally block still
                            // clears the bytes.
                            val key = store.sessionState.value
                            DeviceSessionStore.writeFully(file, AesGcmCipher.encryptAesGcm(bytes, key as SecretKey))
                        } finally {
                            // The plain payload is wiped once it has been encrypted.
                            Arrays.fill(bytes, 0, bytes.size, 0.toByte())
                        }
                    }
                }
                return UnitValue.INSTANCE
            }
            // Called when a state arrives for the editor scroll effect. Only an editing state
            // restores the editing look: full title text size, an opaque header icon, and the
            // checked-visibility toggle moved to the end of the title text.
            1 -> {
                val done = UnitValue.INSTANCE
                val effect = captured as EditorScrollEffect
                val binding = effect.binding
                val state = argument as TreeState?
                CommonUtils.throwOnFailure(result)
                if (state is TreeEditingState) {
                    // Unit 0 is pixels in TypedValue, which matches titleTextSize being stored as
                    // a pixel size.
                    binding.titleInput.setTextSize(0, effect.titleTextSize)
                    binding.headerIcon.alpha = 1.0f
                    val toggle = binding.checkedVisibilityButton
                    // textEndX gives the x position where the title text ends, so the toggle
                    // follows the title's length.
                    toggle.translationX = CommonUtils.textEndX(binding.titleInput)
                    toggle.alpha = 1.0f
                }
                return done
            }
            // Stores the chosen folder Uri in the preference map as a string under folderUri. It
            // is read back as text, not as a Uri object.
            2 -> {
                val preferences = argument as PreferenceMap
                CommonUtils.throwOnFailure(result)
                preferences.set(PreferenceKeys.folderUri, (captured as Uri).toString())
                return UnitValue.INSTANCE
            }
            // Sets the holder's state once from captured. A later run of this variant does not
            // replace a value that is already there.
            3 -> {
                CommonUtils.throwOnFailure(result)
                // The value is set only while the holder's state is still empty.
                (argument as ViewStateHolder).state.compareAndSet(null, captured)
                return UnitValue.INSTANCE
            }
            // Shows the calendar panel only for a calendar state and remembers that state on the
            // controller, or null otherwise. When the state's month or year differs from the one
            // shown, the calendar jumps to it and a list scroll is posted.
            4 -> {
                val state = argument as TreeState?
                CommonUtils.throwOnFailure(result)
                val controller = captured as CalendarDayFactory
                val isCalendar = state is CalendarScreenState
                controller.currentState = if (isCalendar) state as CalendarScreenState else null
                val root = controller.getBinding().root
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the panel takes no space
                // outside calendar states.
                root.visibility = if (isCalendar) 0 else 8
                if (isCalendar) {
                    val calendarState = state as CalendarScreenState
                    // The state's month counts from 1, while the calendar's currentDate month
                    // counts from 0, hence the +1. For example, state month 3 against a calendar
                    // month of 2 matches, and if the years match too, no scroll is posted.
                    val monthChanged = !(calendarState.month() == controller.getBinding().calendar.currentDate.month + 1 &&
                        calendarState.year() == controller.getBinding().calendar.currentDate.year)
                    val calendar = controller.getBinding().calendar
                    val year = calendarState.year()
                    val month = calendarState.month()
                    // Converts back to the calendar's 0-based month and shows the first day of
                    // that month.
                    calendar.setCurrentDate(CalendarDate(year, month - 1, 1))
                    controller.showMonth(controller.getBinding(), calendarState.month())
                    controller.getBinding().yearText.text = calendarState.year().toString()
                    // The decorators are redrawn after the date changes, so highlighted days match
                    // the new month.
                    controller.getBinding().calendar.invalidateDecorators()
                    // The list scroll happens only when the month or year changed. It is posted to
                    // the scroller's handler, so it runs after the current message and not in the
                    // middle of this update.
                    if (monthChanged) {
                        val listScroller = controller.listener as ListScroller
                        val layoutManager = (listScroller.list as RecyclerView).layoutManager
                        val manager = layoutManager as LinearLayoutManager
                        (listScroller.handler as Handler).post(DeferredRunnable(8, manager))
                    }
                }
                return UnitValue.INSTANCE
            }
            // Shows the filter header only for a filter state that has a filter. It syncs the
            // calendar with the query's due date, styles the today, tomorrow and tags buttons, and
            // rebinds the listeners to the new state.
            5 -> {
                val done = UnitValue.INSTANCE
                val state = argument as TreeState?
                CommonUtils.throwOnFailure(result)
                val controller = captured as CalendarHeaderController
                val root = controller.getBinding().root
                val isFilter = state is FilterScreenState
                root.visibility = if (isFilter) 0 else 8
                val filterState = if (isFilter) state as FilterScreenState else null
                if (filterState != null) {
                    val filter = filterState.filter()
                    if (filter != null) {
                        val query = filter.query
                        // The tile height is set on the first filter state only. It is one sixth
                        // of the calendar frame's bottom, one tile per row for six rows. For
                        // example, a bottom of 600 px gives 100 px tiles. The flag stops later
                        // states from recomputing it.
                        if (!controller.tileHeightSet) {
                            controller.getBinding().calendar.setTileHeight(controller.getBinding().calendarFrame.bottom / 6)
                            controller.tileHeightSet = true
                        }
                        // A due date both moves and selects that day. Without one, the calendar
                        // shows today and the selection is cleared.
                        if (query.dueDate() != null) {
                            val dueDate = query.dueDate()!!
                            val day = CalendarDate.from(DateUtils.toDate(dueDate.millis))
                            controller.getBinding().calendar.setCurrentDate(day)
                            controller.getBinding().calendar.setSelectedDate(day)
                        } else {
                            controller.getBinding().calendar.setCurrentDate(CalendarDate.from(DateUtils.today()))
                            controller.getBinding().calendar.setSelectedDate(null as CalendarDate?)
                        }
                        val binding = controller.getBinding()
                        val dueDate = query.dueDate()
                        val clock = controller.clock
                        val now = clock.currentMillis()
                        // A missing due date makes both flags false. Otherwise the due date is
                        // compared by day with now and with the day after now, so at most one of
                        // the two buttons is styled as active.
                        val isToday = if (dueDate == null) false else DateConverter.isSameDay(dueDate.millis, now)
                        val tomorrow = DateConverter.nextDay(clock.currentMillis())
                        val isTomorrow = if (dueDate == null) false else DateConverter.isSameDay(dueDate.millis, tomorrow)
                        val todayButton = binding.todayButton
                        val bindingRoot = binding.root
                        val tomorrowButton = binding.tomorrowButton
                        todayButton.setBackgroundResource(
                            if (isToday) R.drawable.filter_background_active else R.drawable.filter_background_inactive
                        )
                        // -1 is opaque white in ARGB. An active button gets white text on the
                        // active background, and an inactive one gets the theme gray text color.
                        val todayColor = if (isToday) {
                            -1
                        } else {
                            bindingRoot.resources.getColor(R.color.text_under_light_gray_background_color, null)
                        }
                        todayButton.setTextColor(todayColor)
                        todayButton.typeface = if (isToday) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                        tomorrowButton.setBackgroundResource(
                            if (isTomorrow) R.drawable.filter_background_active else R.drawable.filter_background_inactive
                        )
                        val tomorrowColor = if (isTomorrow) {
                            -1
                        } else {
                            bindingRoot.resources.getColor(R.color.text_under_light_gray_background_color, null)
                        }
                        tomorrowButton.setTextColor(tomorrowColor)
                        tomorrowButton.typeface = if (isTomorrow) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                        // The tags button turns active and is tinted white whenever the query
                        // holds at least one tag id. With no tags, the background and tint go back
                        // to inactive.
                        if (!query.tagIds().isEmpty()) {
                            controller.getBinding().tagsButton.setBackgroundResource(R.drawable.filter_background_active)
                            val tagsButton = controller.getBinding().tagsButton
                            val mode = PorterDuff.Mode.SRC_ATOP
                            tagsButton.setColorFilter(PorterDuffColorFilter(-1, mode))
                        } else {
                            controller.getBinding().tagsButton.setBackgroundResource(R.drawable.filter_background_inactive)
                            controller.getBinding().tagsButton.clearColorFilter()
                        }
                        controller.getBinding().calendar.invalidateDecorators()
                        // A new date listener bound to the current state replaces the old one on
                        // each update, so date taps always act on the latest filter state.
                        controller.monthState = DispatchAdapter(2, state, controller)
                        controller.getBinding().calendar.setOnDateChangedListener(controller.monthState)
                        controller.getBinding().tagsButton.setOnClickListener(StateClickListener(state, 0))
                    }
                }
                return done
            }
            // Pushes a counters event into the model's state flow with tryEmit, which does not
            // suspend. Whether the event is kept depends on that flow's buffer.
            6 -> {
                val event = argument as CalendarCounters
                CommonUtils.throwOnFailure(result)
                (captured as CalendarModel).stateFlow.tryEmit(event)
                return UnitValue.INSTANCE
            }
            // Records the latest state in the holder. This is the collector started in
            // setupActivity, and it keeps the activity presenter current.
            7 -> {
                val state = argument as TreeState?
                CommonUtils.throwOnFailure(result)
                (captured as TreeStateHolder).current = state
                return UnitValue.INSTANCE
            }
            // Returns true only when argument is a VersionedValue whose version is not above the
            // captured one. For example, versions 3 against 5 give true, 6 against 5 give false,
            // and a non-versioned argument gives false.
            8 -> {
                CommonUtils.throwOnFailure(result)
                val value = argument
                return if (value !is VersionedValue || value.version > (captured as VersionedValue).version) false else true
            }
            // Updates the chip adapter with a new filter source. The first source inserts every
            // item. Later ones compute a diff from the previous and new filter lists and their
            // selections.
            9 -> {
                val done = UnitValue.INSTANCE
                val state = argument as FilterSource
                CommonUtils.throwOnFailure(result)
                val adapter = captured as FilterChipAdapter
                val previous = adapter.current
                // With no previous source, insertion covers positions 0 to size minus 1. An empty
                // list inserts nothing.
                if (previous == null) {
                    adapter.current = state
                    val size = state.filters.size
                    adapter.notifyItemRangeInserted(0, size)
                } else {
                    val diff = SharedUtils.calculateDiff(
                        FilterDiffCallback(previous.filters, previous.selectedFilter(), state.filters, state.selectedFilter())
                    )
                    // The new source is stored before the diff is dispatched, so items rebound by
                    // the notifications read the new data and not the old.
                    adapter.current = state
                    diff.dispatchUpdatesTo(adapter)
                }
                return done
            }
            // Does the same diff update as variant 9 but for the sheet's filter adapter, and only
            // for states that are filter sources. After a diff update it also scrolls the sheet
            // list to the selected filter. The first insertion does not scroll.
            10 -> {
                val done = UnitValue.INSTANCE
                val adapter = captured as FilterAdapter
                val state = argument as TreeState?
                CommonUtils.throwOnFailure(result)
                if (state is FilterSource) {
                    val previous = adapter.current
                    if (previous == null) {
                        adapter.current = state
                        val size = state.filters.size
                        adapter.notifyItemRangeInserted(0, size)
                    } else {
                        val diff = SharedUtils.calculateDiff(
                            FilterDiffCallback(previous.filters, previous.selectedFilter(), state.filters, state.selectedFilter())
                        )
                        adapter.current = state
                        diff.dispatchUpdatesTo(adapter)
                        val current = adapter.current
                        if (current != null) {
                            val items = current.filters
                            if (items != null) {
                                // Finds the position of the item whose id matches the selected
                                // filter's id. For example, ids a, b and c with b selected give
                                // index 1. If nothing matches, the index stays at -1.
                                var index = -1
                                var position = 0
                                for (item in items) {
                                    val id = (item as FilterItem).id
                                    val latest = adapter.current
                                    val selected = latest?.selectedFilter()
                                    val selectedId = selected?.id
                                    if (id == selectedId) {
                                        index = position
                                        break
                                    }
                                    position++
                                }
                                ((adapter.listener.target as EventBatchBuilder).uptimeMillis as LinearLayoutManager).scrollToPosition(index)
                                return done
                            }
                        }
                    }
                }
                return done
            }
            // Restyles the bottom sheet for each state. It first resets every part to a default,
            // with the container and list visible and the node panel, buttons and subtitle gone.
            // Each branch then turns on only what its state needs. A null state, or a type that no
            // branch handles, reaches noBranchMatched.
            11 -> {
                val state = argument as TreeState?
                CommonUtils.throwOnFailure(result)
                val sheet = captured as EventBatchBuilder
                val behavior = sheet.eventCode as BottomSheetBehavior<*>
                val binding = sheet.transportName as EditorBinding
                val bottomSheet = binding.bottomSheet
                val title = bottomSheet.title as TextView
                val handle = bottomSheet.handle as View
                val container: View = bottomSheet.container as FrameLayout
                // The reset has to come before the branches. Otherwise parts shown for an earlier
                // state would stay visible after a change of state type.
                container.visibility = 0
                val list: View = bottomSheet.list as RecyclerView
                list.visibility = 0
                val nodePanel: View = bottomSheet.nodePanel as LinearLayout
                nodePanel.visibility = 8
                val closeButton: View = bottomSheet.closeButton as ImageView
                closeButton.visibility = 8
                val calendarButton: View = bottomSheet.calendarButton as ImageView
                calendarButton.visibility = 8
                (bottomSheet.subtitle as TextView).visibility = 8
                val filtersButton = binding.filtersButton
                filtersButton.visibility = 8
                sheet.experimentBytes = ConstantProvider(12)
                if (state != null) {
                    // The tree state shows a white sheet with a handle, the filters title, a
                    // draggable container, and close and filter buttons, all bound to this state.
                    // The list's left margin is set back to 0.
                    if (state is EmptyTreeState) {
                        sheet.experimentBytes = SheetAction(1, state)
                        container.background = ColorDrawable(-1)
                        handle.visibility = 0
                        title.text = (sheet.logSource as Context).getString(R.string.filters_title)
                        title.visibility = 0
                        val params = list.layoutParams as ViewGroup.MarginLayoutParams
                        params.leftMargin = 0
                        list.layoutParams = params
                        val containerParams = container.layoutParams as CoordinatorLayout.LayoutParams
                        // The container's behavior is looked up again by a safe cast, and
                        // draggable is set only if the behavior is a BottomSheetBehavior.
                        val containerBehavior = containerParams.behavior as? BottomSheetBehavior<*>
                        if (containerBehavior != null) {
                            containerBehavior.isDraggable = true
                        }
                        container.layoutParams = containerParams
                        closeButton.visibility = 0
                        closeButton.setOnClickListener(StateClickListener(state, 1))
                        // The add-node button is hidden while the calendar list is shown.
                        calendarButton.visibility = if (state.selectedFilter().id != "calendar") 0 else 8
                        calendarButton.setOnClickListener(StateClickListener(state, 2))
                        filtersButton.visibility = 0
                        return UnitValue.INSTANCE
                    }
                    // Editing a node swaps the list for the node panel. It also collapses the
                    // sheet and locks dragging, so the panel cannot be pulled open while editing.
                    if (state is TreeEditingState) {
                        sheet.bindFilterEditor(state)
                        container.background = ColorDrawable(-1)
                        handle.visibility = 0
                        list.visibility = 8
                        nodePanel.visibility = 0
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        behavior.isDraggable = false
                        return UnitValue.INSTANCE
                    }
                    // Sheetless, filter, chips and day-selection states all hide the whole
                    // container. They differ only in which other screen parts their own
                    // controllers show.
                    if (state is SheetlessScreenState) {
                        container.visibility = 8
                        return UnitValue.INSTANCE
                    }
                    if (state is FilterScreenState) {
                        container.visibility = 8
                        return UnitValue.INSTANCE
                    }
                    if (state is FilterChipsScreenState) {
                        container.visibility = 8
                        return UnitValue.INSTANCE
                    }
                    if (state is DaySelectionScreenState) {
                        container.visibility = 8
                        return UnitValue.INSTANCE
                    }
                }
                WhenErrors.noBranchMatched()
                return null
            }
            // Writes the newly focused view to the holder's item logger together with the holder.
            12 -> {
                val view = argument as View?
                CommonUtils.throwOnFailure(result)
                val focusState = captured as ViewStateHolder
                (focusState.items as MainThreadPoster).log(focusState, "Current focused view: " + view)
                return UnitValue.INSTANCE
            }
            // Lists every file in the Drive appDataFolder through the Drive v3 REST endpoint,
            // following page tokens until none is left. captured is the credential string passed
            // to openConnection, and argument is the migration session that gives the base URL. It
            // returns the DriveFile id and name pairs from all pages.
            13 -> {
                CommonUtils.throwOnFailure(result)
                val files = ArrayList<DriveFile>()
                var pageToken: String? = null
                do {
                    // The first request carries no token parameter. A later one appends the
                    // URL-encoded nextPageToken, so a token such as X becomes &pageToken=X.
                    var tokenParam: String? = if (pageToken != null) {
                        Texts.concat("&pageToken=", URLEncoder.encode(pageToken, TextCharsets.DEFAULT.name()))
                    } else {
                        null
                    }
                    if (tokenParam == null) {
                        tokenParam = ""
                    }
                    val connection = MigrationSession.openConnection(
                        (argument as MigrationSession).baseUrl() + "/drive/v3/files?spaces=appDataFolder&pageSize=1000&fields=nextPageToken%2Cfiles(id%2Cname)" +
                            tokenParam,
                        "GET",
                        captured as String
                    )
                    // The connection is closed in finally, even when reading the body throws. That
                    // exception then leaves the whole branch.
                    val body = try {
                        MigrationSession.readBody(connection)
                    } finally {
                        connection.disconnect()
                    }
                    val json = JSONObject(body)
                    // optJSONArray gives null when "files" is missing, and such a page adds
                    // nothing but still lets paging continue.
                    val array = json.optJSONArray("files")
                    if (array != null) {
                        val length = array.length()
                        for (index in 0 until length) {
                            val item = array.getJSONObject(index)
                            val id = item.getString("id")
                            val name = item.getString("name")
                            files.add(DriveFile(id, name))
                        }
                    }
                    // optString returns an empty string for a missing key. An empty token becomes
                    // null, which ends the loop.
                    pageToken = json.optString("nextPageToken")
                    if (pageToken.length <= 0) {
                        pageToken = null
                    }
                } while (pageToken != null)
                return files
            }
            // Updates the header for a new state. It cancels the pending toast, decides whether
            // the title may be edited, picks the app bar scroll effect and height, and places the
            // color indicator now or after layout. It also sets the checked-visibility toggle, the
            // checked button, the header icon and the action button.
            14 -> {
                val state = argument as TreeState?
                CommonUtils.throwOnFailure(result)
                val header = captured as HeaderController
                val context = header.context as Context
                (header.toast as Toast).cancel()
                header.active = false
                val binding = header.binding as EditorBinding
                val titleInput = binding.titleInput
                val headerView = binding.header
                val checkedButton = binding.checkedActionButton
                val visibilityToggle = binding.checkedVisibilityButton
                val enabled = titleInput.isEnabled
                // Whether the title was disabled is read before the new enabled value is written,
                // because the later steps depend on the change and not just on the new state.
                val wasDisabled = !enabled
                val isNode = state is TreeEditingState
                // Only a node being edited may change its title, and nodes under the "today"
                // filter stay read-only.
                val editable = isNode && (state as TreeEditingState).filter.id != "today"
                titleInput.isEnabled = editable
                visibilityToggle.setOnClickListener(StateClickListener(state, 3))
                checkedButton.setOnClickListener(HeaderClickListener(3, header, state))
                // The text is loaded only when the input was disabled before, so typing in a title
                // that is already editable is not overwritten by each new state.
                if (!enabled) {
                    titleInput.setText(state!!.title.text)
                    // -16777216 is opaque black in ARGB. That stored color is shown in the theme's
                    // editor text color, and any other color is used as it is.
                    titleInput.setTextColor(
                        if (state.title.color == -16777216) context.getColor(R.color.text_editor_text_color) else state.title.color
                    )
                    if (editable) {
                        titleInput.requestFocus()
                        titleInput.setSelection(state.title.text.length)
                    }
                }
                val params = headerView.layoutParams as AppBarLayout.LayoutParams
                // Editing has no scroll effect, a calendar state uses the calendar effect, and
                // every other state, including null, uses the editor effect.
                val scrollEffect: AppBarLayout.ChildScrollEffect? = if (state != null) {
                    if (state is TreeEditingState) {
                        null
                    } else if (state is CalendarScreenState) {
                        header.calendarEffect as CalendarScrollEffect
                    } else {
                        header.editorEffect as EditorScrollEffect
                    }
                } else {
                    header.editorEffect as EditorScrollEffect
                }
                params.setScrollEffect(scrollEffect)
                params.height = context.resources.getDimensionPixelSize(
                    if (state is CalendarScreenState) R.dimen.collapsing_toolbar_calendar_height else R.dimen.header_height
                )
                // A node being edited gets scroll flags 0, so the header does not scroll with the
                // content. Other states get flags 3.
                params.scrollFlags = if (isNode) 0 else 3
                headerView.layoutParams = params
                // Work that depends on the header's layout runs now only when the header is laid
                // out and no layout is pending. Otherwise HeaderLayoutListener gets the same
                // inputs and runs it after the next layout.
                if (headerView.isLaidOut && !headerView.isLayoutRequested) {
                    ((header.colorPanel as LazyValue).value as FrameLayout).visibility = if (editable) 0 else 8
                    if (isNode && !enabled) {
                        val indicator = binding.colorIndicator
                        val palette = binding.colorPalette
                        // Finds the palette swatch whose color matches the node's color.
                        var index = 0
                        var match: View?
                        while (true) {
                            if (index >= palette.childCount) {
                                match = null
                                break
                            }
                            val next = index + 1
                            match = palette.getChildAt(index)
                            if (match == null) {
                                throw IndexOutOfBoundsException()
                            }
                            val drawable = match.background as? ColorDrawable
                            if (drawable != null && drawable.color == (state as TreeEditingState).filter.color) {
                                break
                            }
                            index = next
                        }
                        val offset = if (match != null) {
                            val childParams = match.layoutParams as? ViewGroup.MarginLayoutParams
                            if (childParams != null) childParams.leftMargin.toFloat() else 0f
                        } else {
                            0.0f
                        }
                        indicator.translationX = offset
                    }
                } else {
                    headerView.addOnLayoutChangeListener(HeaderLayoutListener(header, editable, state, wasDisabled))
                }
                visibilityToggle.translationX = CommonUtils.textEndX(titleInput)
                // The toggle appears only for a tree state whose selected filter is neither
                // "calendar" nor "today". Its icon shows on or off depending on whether checked
                // nodes are being shown.
                val isTree = state is EmptyTreeState
                val toggleVisibility = if (isTree && (state as EmptyTreeState).selectedFilter().id != "calendar" &&
                    state.selectedFilter().id != "today"
                ) {
                    0
                } else {
                    8
                }
                visibilityToggle.visibility = toggleVisibility
                val resources = visibilityToggle.resources
                val treeState = if (isTree) state as EmptyTreeState else null
                val iconRes = if (treeState != null && treeState.isShowingChecked()) {
                    R.drawable.checked_nodes_visibility_on
                } else {
                    R.drawable.checked_nodes_visibility_off
                }
                visibilityToggle.setImageDrawable(resources.getDrawable(iconRes, null))
                val checkedState = if (isTree) state as EmptyTreeState else null
                // The checked action button appears only when checked nodes are shown and at least
                // one exists.
                checkedButton.visibility =
                    if (checkedState != null && checkedState.isShowingChecked() && checkedState.hasCheckedNodes()) 0 else 8
                binding.headerIcon.visibility = if (!isNode) 0 else 8
                binding.headerActionButton.visibility = if (!isNode) 0 else 8
                return UnitValue.INSTANCE
            }
            // Casts the host's listener to ResultListener. The cast throws ClassCastException if
            // the listener is of another type.
            15 -> {
                CommonUtils.throwOnFailure(result)
                (captured as ResultHost).listener as ResultListener
                return UnitValue.INSTANCE
            }
            // Runs a blocking task on the current thread while a completion handler on the scope's
            // job is registered with InterruptState. An InterruptedException from the task becomes
            // a CancellationException that keeps it as the cause.
            16 -> {
                val scope = argument as BlockScope
                CommonUtils.throwOnFailure(result)
                val context = scope.coroutineContext
                val task = captured as BlockingTask
                // Runs the task on this thread while the scope's job may interrupt it.
                try {
                    val threadState = InterruptState()
                    threadState.handle = JobUtils.invokeOnCompletion(JobUtils.jobOf(context), true, threadState)
                    while (true) {
                        val unsafe = UnsafeAccess.UNSAFE
                        val offset = InterruptState.STATE_OFFSET
                        // The state is read with a volatile read through Unsafe. Values 0, 2 and 3
                        // continue to the task, and any other value is passed to failOnState. For
                        // 0, the compare-and-swap must succeed before the task runs, and the loop
                        // retries when it fails.
                        val current = unsafe.getIntVolatile(threadState, offset)
                        if (current != 0) {
                            if (current != 2 && current != 3) {
                                InterruptState.failOnState(current)
                                throw NullPointerException()
                            }
                        } else if (!unsafe.compareAndSwapInt(threadState, offset, current, 0)) {
                            continue
                        }
                        try {
                            task.execute()
                            return UnitValue.INSTANCE
                        } finally {
                            // The interrupt state is cleared in finally whether the task returns
                            // or throws, so it is not left behind after the block.
                            threadState.clearInterrupt()
                        }
                    }
                } catch (e: InterruptedException) {
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }
            // Looks up the query among the holder's entries, but only while the first page is
            // selected. It takes the first item with id "main", finds the entry for the query in
            // that item's value, and reads whether the entry's children list is empty.
            17 -> {
                val query = argument as String
                CommonUtils.throwOnFailure(result)
                val holder = captured as ViewStateHolder
                // The lookup runs only while the holder's first page is selected.
                if (holder.getSelection().current == holder.getSelection().all[0]) {
                    var found: Any? = null
                    val iterator = holder.getSelection().all.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if ((next as IdentifiedItem).id == "main") {
                            found = next
                            break
                        }
                    }
                    val entry = found as IdentifiedItem?
                    if (entry != null) {
                        val value = entry.value
                        if (value != null) {
                            val match = value.findEntry(query)
                            if (match != null) {
                                match.children.isEmpty()
                            }
                        }
                    }
                }
                return UnitValue.INSTANCE
            }
            // Attaches the activity scope as a lifecycle observer when the lifecycle is at
            // INITIALIZED or later. Otherwise it cancels the coroutine's own context.
            18 -> {
                CommonUtils.throwOnFailure(result)
                val scope = argument as BlockScope
                val activityScope = captured as ActivityScope
                val lifecycle = activityScope.lifecycle
                if (lifecycle.currentState.compareTo(LifecycleStage.INITIALIZED) >= 0) {
                    lifecycle.addObserver(activityScope)
                } else {
                    JobUtils.cancel(scope.coroutineContext, null)
                }
                return UnitValue.INSTANCE
            }
            // Deletes the backup's document through the content resolver, using the URI string
            // stored in the entry.
            19 -> {
                CommonUtils.throwOnFailure(result)
                val context = (argument as DocumentStore).context
                val uri = Uri.parse((captured as BackupEntry).uri)
                try {
                    DocumentsContract.deleteDocument(context.contentResolver, uri)
                } catch (e: Exception) {
                    // A document that cannot be deleted is left in place.
                }
                return UnitValue.INSTANCE
            }
            20 -> return setupActivity(result)
            // Applies the captured routing configuration to the Ktor application. If the
            // RoutingRoot plugin is already installed, the action runs on it directly. Otherwise
            // the plugin is installed and the action runs inside its configuration block, so
            // routes are added only once per plugin instance.
            21 -> {
                val element = argument as Application
                CommonUtils.throwOnFailure(result)
                val action = CompositeLambda(26, captured)
                val key = RoutingRoot
                val existing = element.pluginOrNull(key)
                if (existing != null) {
                    action.invoke(existing)
                } else {
                    element.install(key) { action.invoke(this) }
                }
                return UnitValue.INSTANCE
            }
            // Styles the weekday toggles for a day-selection state. A selected day is fully opaque
            // with the selected background, and any other day is half transparent on white. Each
            // view gets a click listener bound to this state and its day. The container shows only
            // in this state.
            22 -> {
                val controller = captured as WeekdayController
                @Suppress("UNCHECKED_CAST")
                val dayViews = controller.dayViews as Map<Any?, Any?>
                val state = argument as TreeState?
                CommonUtils.throwOnFailure(result)
                val isDaySelection = state is DaySelectionScreenState
                if (isDaySelection) {
                    val iterator = dayViews.keys.iterator()
                    while (iterator.hasNext()) {
                        // The map keys are day numbers, and each one looks up its TextView. A key
                        // with no view is skipped.
                        val day = (iterator.next() as Number).toInt()
                        val view: View? = dayViews[day] as TextView?
                        if (view != null) {
                            val selection = state as DaySelectionScreenState
                            if (selection.selectedDays().contains(day)) {
                                view.alpha = 1.0f
                                view.background = controller.selectedBackground as Drawable?
                            } else {
                                view.alpha = 0.5f
                                view.setBackgroundColor(-1)
                            }
                            view.setOnClickListener(WeekdayClickListener(selection, day))
                        }
                    }
                }
                (controller.container as LinearLayout).visibility = if (isDaySelection) 0 else 8
                return UnitValue.INSTANCE
            }
            // Starts the captured block, bound to a deferred, on the dispatcher from the scope's
            // context with the UNDISPATCHED start mode. It then blocks until the deferred is
            // complete. If the deferred is already complete when checked, the loop is skipped and
            // getCompleted returns the value directly.
            23 -> {
                CommonUtils.throwOnFailure(result)
                val element = (argument as BlockScope).coroutineContext.get(ContextKeys.DISPATCHER_KEY)
                val dispatcher = element as BlockDispatcher
                val deferred = SharedUtils.newDeferred()
                val detached = DetachedScope.INSTANCE
                val start = StartMode.UNDISPATCHED
                val block = captured as BinaryFunction
                SchemaUtil.launch(detached, dispatcher, start, DeferredTask(deferred, block, null, 28), 0)
                // Blocks on the dispatcher until the result is ready, retrying after interrupts.
                var value: Any?
                while (!deferred.isCompleted) {
                    try {
                        // blockOn waits on the dispatcher for the await task. An interrupt while
                        // waiting restarts the loop instead of failing, and a normal return hands
                        // back the awaited value.
                        value = FlowUtils.blockOn(dispatcher, AwaitTask(deferred, null, 2))
                    } catch (e: InterruptedException) {
                        continue
                    }
                    return value
                }
                value = deferred.getCompleted()
                return value
            }
            // Shows the parent of the filter chip list only while a chips state is active.
            24 -> {
                val state = argument as TreeState?
                CommonUtils.throwOnFailure(result)
                val parent = (captured as FilterChipsController).list.parent
                (parent as View).visibility = if (state is FilterChipsScreenState) 0 else 8
                return UnitValue.INSTANCE
            }
            else -> {
                CommonUtils.throwOnFailure(result)
                val keys: Iterable<*> = (argument as PreferenceMap).asMap().keys
                // For example, with stored keys a and b, the required set {a, c} returns true as
                // soon as c is not found, and {a} returns false.
                val names = ArrayList<Any?>(CollectionUtils.R(keys, 10))
                for (key in keys) {
                    names.add((key as PreferenceKey).name)
                }
                val required = captured as Set<*>
                // True for the shared empty set, or when a required key is not stored.
                var missing = true
                if (required !== EmptySetHolder.INSTANCE) {
                    if (!required.isEmpty()) {
                        val iterator = required.iterator()
                        while (iterator.hasNext()) {
                            if (!names.contains(iterator.next() as String)) {
                                return missing
                            }
                        }
                    }
                    missing = false
                }
                return missing
            }
        }
    }
}

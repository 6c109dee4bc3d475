/*
 * Renders a tree of nodes as a RecyclerView list: position 0 is always a header, positions 1 to n
 * map to the current TreeState's nodes(), and a footer follows unless the state is loading or an
 * EmptyTreeState that hides it. The init block builds the coroutine scope, the listeners and the
 * TreeNodeBinder, then starts collecting from viewModel in that scope with a TreeCollector that
 * receives this adapter. getItemViewType chooses a layout per entry, onCreateViewHolder inflates
 * that layout and checks its views, and onBindViewHolder fills it from the same state. A group
 * node's children are built as nested rows inside its lines container. Focus, keyboard and drag
 * work are handed to helper objects that share this adapter, with posted work running on the main
 * looper.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewDebug
import app.plantree.MainActivity
import app.plantree.R
import app.plantree.editor.HandleBackEditText
import com.airbnb.lottie.LottieAnimationView
import java.util.Calendar
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The collector parameter is the keyboard controller that focusTitle posts to, and viewModel
 * supplies the actions given to every node holder.
 */
class TreeNodeAdapter
(
    val activity: MainActivity,
    viewModelFactory: TreeViewModelFactory,
    val collector: KeyboardController,
    val eventSink: TreeEventSink,
    val launchParams: KeyboardController?,
    val timeSource: TimeSource,
    val mainThreadPoster: MainThreadPoster,
    repositoryHolder: TreeRepositoryHolder,
    val focusSubmitter: FocusSubmitter,
    val scopeHolder: ActivityCallback,
) : BaseRecyclerViewAdapter() {
    // Kept under a second name. Each new node holder takes its actions() from it, and it is the
    // source the init block collects from.
    val viewModel: TreeViewModelFactory = viewModelFactory
    // One Calendar is reused by every date-header bind, which sets its time before reading any
    // field from it.
    val calendar: Calendar
    val handler: Handler
    // The three priority spans are applied together, one to each character of the "!!!" overlay,
    // and the same span objects serve every bind.
    val priorityImportantUrgentSpan: ForegroundColorSpan
    val priorityImportantSpan: ForegroundColorSpan
    val priorityUrgentSpan: ForegroundColorSpan
    // The state that item counts, view types and binds are all computed from. Positions are only
    // meaningful against the state they were computed with. It starts as
    // EmptyTreeStateHolder.empty until something else assigns it.
    var state: TreeState
    // This is the activity's view with ID R.id.tree. The init block requires its layout manager to
    // be a LinearLayoutManager, because the cast on the assignment below throws otherwise.
    val recyclerView: RecyclerViewDebug
    val layoutManager: LinearLayoutManager
    val dragHelper: TreeDragHelper
    val itemTouchHelper: TreeItemTouchHelper
    val clickListener: TreeNodeClickListener
    val attachListener: TreeAttachListener
    val attachStateListener: TreeAttachStateListener
    val nodeBinder: TreeNodeBinder
    val focusRunnable: TreeFocusRunnable

    init {
        // Adapter coroutines run in a scope built from the repository's context plus a child Job
        // of the repository's job, which may be null.
        val parentJob = repositoryHolder.coroutineContext.get(Job) as Job?
        val childJob = Job(parentJob)
        // Because the Job is a child of the repository's job, cancelling the repository's job also
        // cancels everything launched in this scope.
        val coroutineScope = CoroutineScope(repositoryHolder.coroutineContext.plus(childJob))

        calendar = Calendar.getInstance()
        handler = Handler(Looper.getMainLooper())
        priorityImportantUrgentSpan = ForegroundColorSpan(activity.getColor(R.color.priority_important_urgent))
        priorityImportantSpan = ForegroundColorSpan(activity.getColor(R.color.priority_important))
        priorityUrgentSpan = ForegroundColorSpan(activity.getColor(R.color.priority_urgent))
        // The list starts out empty. Until state changes, getItemCount counts only the header and,
        // if the empty state shows one, the footer.
        state = EmptyTreeStateHolder.empty

        recyclerView = activity.findViewById(R.id.tree)
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // The drag helper receives two TreeFocusCallback objects that both wrap this adapter and
        // differ only in their integer argument.
        dragHelper = TreeDragHelper(
            recyclerView,
            activity.dragState,
            TreeFocusCallback(this, 0),
            TreeFocusCallback(this, 1),
        )
        itemTouchHelper = TreeItemTouchHelper(recyclerView)
        // Two listener variants are built here. Variant 0 goes to the node interaction and the
        // binder. Variant 1 is stored as clickListener and given to every holder and child row
        // created later.
        val nodeListener = TreeNodeClickListener(this, 0)
        clickListener = TreeNodeClickListener(this, 1)
        attachListener = TreeAttachListener(
        )
        attachStateListener = TreeAttachStateListener(
            6,
            this,
        )
        val congratulationAnimation: LottieAnimationView = activity.findViewById(R.id.congratulation_animation)
        val nodeInteraction = TreeNodeInteraction(
            activity,
            nodeListener,
        )
        // A FocusSubmitter is built that refers to this adapter's submitFocusedText method. The
        // binder receives it as its focusSubmitter.
        val submitFocusedText = FocusSubmitter(
            0,
            this,
            TreeNodeAdapter::class.java,
            "submitFocusedText",
            "submitFocusedText()V",
            0,
            11,
        )
        nodeBinder = TreeNodeBinder(
            activity = activity,
            congratulationAnimation = congratulationAnimation,
            itemClickListener = nodeListener,
            layoutManager = layoutManager,
            nodeInteraction = nodeInteraction,
            eventSink = eventSink,
            timeSource = timeSource,
            mainThreadPoster = mainThreadPoster,
            focusSubmitter = submitFocusedText,
        )
        focusRunnable = TreeFocusRunnable(this)
        // The attach-state listener is registered on the RecyclerView itself, not on any single
        // row.
        recyclerView.addOnAttachStateChangeListener(attachStateListener)
        // Collection runs in the adapter's own scope, so it stops when that scope's job or its
        // parent is cancelled.
        TreeLaunchedEffect(
            viewModel,
            TreeCollector(
                this,
                null,
                19,
            ),
            2,
        ).launchIn(coroutineScope)
        // As the list starts, the editor's pending text edits that the tree already holds are
        // dropped, under the edits' lock.
        viewModel.selection().let {
            SchemaUtil.launch(
                coroutineScope,
                null,
                null,
                TaskContinuation(
                    it,
                    null,
                    2,
                ),
                3,
            )
        }
    }

    // The header is always counted. Example: 5 nodes in a non-empty, non-loading state give 5 + 1
    // + 1 = 7. The same 5 nodes while loading give 6. Any state that is not an EmptyTreeState
    // counts the footer, because the safe cast yields null, not false.
    override fun getItemCount(): Int {
        return state.nodes().size + 1 + if (state is TreeLoadingState || (state as? EmptyTreeState)?.showsFooter() == false) 0 else 1
    }

    // Returns 1 for the header, 2 for the footer, 3 or 4 for date headers, -1 for a node row with
    // time, and 0 for a plain node row. onCreateViewHolder switches on the same numbers.
    override fun getItemViewType(i: Int): Int {
        if (i == 0) {
            return 1
        }
        // The footer test must match getItemCount exactly, or the last node would be treated as
        // the footer or the footer as a node. Example: 3 nodes with a footer give a count of 5, so
        // position 4 is the footer.
        if (state !is TreeLoadingState && (state as? EmptyTreeState)?.showsFooter() != false && i == getItemCount() - 1) {
            return 2
        }
        // Position i reads nodes()[i - 1] because the header takes position 0.
        val entry = state.nodes()[i - 1]
        val nodeItem = if (entry is TreeNodeItem) entry else null
        // A node item with a non-blank time label always gets the timed layout, before any
        // timestamp check is made.
        return if (!nodeItem?.timeLabel().isNullOrBlank()) {
            -1
        } else if (state.nodes()[i - 1] is TreeDateHeader) {
            val date = (state.nodes()[i - 1] as TreeEntry).timestamp()
            DateConverter.validate(date)
            if (DateConverter.isSame(date, timeSource.currentTime())) {
                4
            } else {
                3
            }
        } else if ((state.nodes()[i - 1] as TreeEntry).timestamp() > 0) {
            val timedEntry = state.nodes()[i - 1]
            val timedItem = if (timedEntry is TreeNodeItem) timedEntry else null
            if (timedItem != null && timedItem.showsTime()) {
                -1
            } else {
                0
            }
        } else {
            0
        }
    }

    // Fills a row from nodes()[i - 1]. The header row only has its height set. Date rows are
    // filled from a calendar. Node rows go through nodeBinder, and for a group the child rows are
    // rebuilt as well.
    override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        val rendering = (holder as TreeNodeViewHolder)
        if (i == 0) {
            val a = rendering.itemView
            val layoutParams = a.layoutParams
            // With no layout params the header cannot be sized, so the failure is reported and the
            // bind stops.
            if (layoutParams == null) {
                ErrorReporter.fail("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                return
            }
            // A height of 0 hides the header's spacing while the state is loading.
            layoutParams.height = if (state is TreeLoadingState) 0 else activity.resources.getDimensionPixelSize(R.dimen.tree_top_space_after_header)
            a.layoutParams = layoutParams
        }
        // The date is converted to millis through timeSource and loaded into the shared calendar.
        // Each field is then read from that one calendar value.
        if (rendering is CalendarDateViewHolder) {
            val date = (state.nodes()[i - 1] as TreeDateHeader).date
            DateConverter.validate(date)
            val millis = timeSource.toMillis(date)
            val k = calendar
            k.timeInMillis = millis
            val resources = activity.resources
            rendering.dayOfMonth.text = k.get(Calendar.DAY_OF_MONTH).toString()
            rendering.dayOfWeek.text = resources.getString(
                when (k.get(Calendar.DAY_OF_WEEK)) {
                    2 -> R.string.monday
                    3 -> R.string.tuesday
                    4 -> R.string.wednesday
                    5 -> R.string.thursday
                    6 -> R.string.friday
                    7 -> R.string.saturday
                    else -> R.string.sunday
                },
            )
            rendering.monthTitle.text = resources.getString(
                when (k.get(Calendar.MONTH) + 1) {
                    1 -> R.string.month1_short
                    2 -> R.string.month2_short
                    3 -> R.string.month3_short
                    4 -> R.string.month4_short
                    5 -> R.string.month5_short
                    6 -> R.string.month6_short
                    7 -> R.string.month7_short
                    8 -> R.string.month8_short
                    9 -> R.string.month9_short
                    10 -> R.string.month10_short
                    11 -> R.string.month11_short
                    else -> R.string.month12_short
                },
            )
        }
        // Only rows whose holder is a DraggableTreeViewHolder go past this point. Header, footer
        // and date rows stop here.
        if (rendering !is DraggableTreeViewHolder) return
        val item = state.nodes()[i - 1] as TreeNodeItem
        // Indentation is 20 dp per depth level, converted to pixels. Example: depth 2 gives 40 dp.
        val margin = DbUtil.dpToPx(item.depth() * 20)
        // The binder's editing flag is true only while the state is a TreeEditingState.
        if (state is TreeEditingState) {
            nodeBinder.bind(item, rendering, true, margin)
        } else {
            nodeBinder.bind(item, rendering, false, margin)
        }
        // The flag value 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Each of the three characters is
        // colored by its own priority span.
        SpannableString("!!!").apply {
            setSpan(priorityUrgentSpan, 0, 1, 33)
            setSpan(priorityImportantSpan, 1, 2, 33)
            setSpan(priorityImportantUrgentSpan, 2, 3, 33)
        }.let(rendering.node.priorityOverlay::setText)
        // A leaf has no child rows, so its lines container is hidden. Its title is focused only if
        // the item is marked focused and the state is not read-only.
        if (item is TreeLeafNode) {
            if (item.focused && state !is TreeReadOnlyState) focusTitle(this, rendering)
            rendering.linesContainer.visibility = View.GONE
            return
        }
        // Any item that is not a TreeLeafNode is cast to TreeGroupNode, and this cast throws for
        // any other type.
        val group = item as TreeGroupNode
        val children = group.children
        val inflater = activity.layoutInflater
        val nodeView = rendering.node
        val childHolders = rendering.childHolders
        val linesContainer = rendering.linesContainer
        // An empty group hides its lines container. The removal loop below still runs, so child
        // rows left from an earlier bind are cleared.
        linesContainer.visibility = if (children.isEmpty()) View.GONE else View.VISIBLE
        val str = "Bind focused $item"
        // mainThreadPoster is given this adapter and a text that names the item being bound.
        mainThreadPoster.post(this, str)
        // Before the child rows are rebuilt, each old child holder's gesture is reset and its
        // callback and target are cleared, so the discarded holders keep no link to the old items.
        childHolders.forEach {
            val gesture = it.gesture()
            gesture.reset()
            gesture.callback = null
            gesture.target = null
        }
        // The holder list and the container's views are both emptied, so a rebind does not add the
        // children a second time.
        childHolders.clear()
        linesContainer.removeAllViews()
        for (child in children) {
            val time = child.time
            val c2 = viewModel
            val listener = clickListener
            // A child uses the subtitled layout only if it has a positive time and its group shows
            // subtitles. Every other child uses the plain node_view layout.
            val tm: NodeViewHolder = if (time > 0 && group.showSubtitles) {
                SubtitledNodeViewHolder(
                    Objects.requireNonNull(
                        inflater.inflate(R.layout.node_view_with_subtitle, linesContainer, false),
                    ),
                    listener,
                    c2.actions(),
                )
            } else {
                NodeViewHolder(
                    Objects.requireNonNull(
                        inflater.inflate(R.layout.node_view, linesContainer, false),
                    ),
                    listener,
                    c2.actions(),
                )
            }
            // A child is indented relative to its group, not to the tree root. Example: a child at
            // level 3 in a group at level 1 gets (3 - 1) * 20 = 40 dp.
            val childMargin = DbUtil.dpToPx((child.level - group.level) * 20)
            if (state is TreeEditingState) {
                nodeBinder.bind(child, tm, true, childMargin)
            } else {
                nodeBinder.bind(child, tm, false, childMargin)
            }
            // childHolders and linesContainer gain one entry each per child in the same order, so
            // index k in one matches index k in the other.
            childHolders.add(tm)
            linesContainer.addView(tm.root)
            linesContainer.childCount
        }
        // A focused group takes focus only after its child rows are built, and never in the
        // read-only state.
        if (group.focused && state !is TreeReadOnlyState) focusTitle(this, rendering)
        // A new touch listener is set on the drag handle at every bind, bound to this holder.
        // Nothing is set if the layout has no handle.
        nodeView.dragHandle?.setOnTouchListener(DragHandleTouchListener(this, rendering))
    }

    // Each branch inflates the layout for one view type without attaching it, then checks the
    // views that type needs.
    override fun onCreateViewHolder(group: ViewGroup, i: Int): BaseViewHolder {
        val c = viewModel
        val u = clickListener
        return when (i) {
            -1 -> {
                val view = LayoutInflater.from(group.context).inflate(
                    R.layout.draggable_tree_view_with_time,
                    group,
                    false,
                )
                // Required views are checked in a fixed order. Only the first missing ID is
                // reported, in the NullPointerException thrown instead of a holder.
                val missingId = when {
                    ViewLookup.find<View>(view, R.id.child_underline) == null -> R.id.child_underline
                    ViewLookup.find<ImageView>(view, R.id.drag_line_button) == null -> R.id.drag_line_button
                    ViewLookup.find<LinearLayout>(view, R.id.lines_container) == null -> R.id.lines_container
                    else -> {
                        val root = ViewLookup.find<View>(view, R.id.root)
                        if (root == null) {
                            R.id.root
                        } else {
                            val missingRootId = when {
                                ViewLookup.find<View>(root, R.id.child_underline) == null -> R.id.child_underline
                                ViewLookup.find<TextView>(root, R.id.children_count) == null -> R.id.children_count
                                ViewLookup.find<ImageView>(root, R.id.expand_collapse_button) == null -> R.id.expand_collapse_button
                                ViewLookup.find<LinearLayout>(root, R.id.filters_lines) == null -> R.id.filters_lines
                                ViewLookup.find<AppCompatCheckBox>(root, R.id.marker) == null -> R.id.marker
                                ViewLookup.find<FrameLayout>(root, R.id.overlay) == null -> R.id.overlay
                                ViewLookup.find<TextView>(root, R.id.priority_checkbox_overlay) == null -> R.id.priority_checkbox_overlay
                                ViewLookup.find<ImageView>(root, R.id.repeating_checkbox) == null -> R.id.repeating_checkbox
                                ViewLookup.find<ImageView>(root, R.id.repeating_icon) == null -> R.id.repeating_icon
                                // The subtitle view is required only in the timed layout. The
                                // plain draggable branch below does not check for it.
                                ViewLookup.find<TextView>(root, R.id.subtitle) == null -> R.id.subtitle
                                ViewLookup.find<HandleBackEditText>(root, R.id.title) == null -> R.id.title
                                ViewLookup.find<View>(root, R.id.underline) == null -> R.id.underline
                                else -> null
                            }
                            if (missingRootId != null) {
                                ErrorReporter.fail("Missing required view with ID: " + root.resources.getResourceName(missingRootId))
                            }
                            // This cast throws if the view with ID R.id.root is not a FrameLayout.
                            root as FrameLayout
                            // The outer underline is the last check. If it is present a holder is
                            // returned. If not, R.id.underline becomes the ID that is reported.
                            if (ViewLookup.find<View>(view, R.id.underline) != null) {
                                return NodeTimeViewHolder(view as FrameLayout, u, c.actions())
                            }
                            R.id.underline
                        }
                    }
                }
                ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                val view = LayoutInflater.from(group.context).inflate(
                    R.layout.tree_header_view,
                    group,
                    false,
                )
                // The header holder has no listener. It is sized only in onBindViewHolder.
                if (view != null) {
                    SimpleViewHolder(view)
                } else {
                    ErrorReporter.fail("rootView")
                }
            }
            2 -> {
                val view = LayoutInflater.from(group.context).inflate(
                    R.layout.tree_footer_view,
                    group,
                    false,
                )
                if (view != null) {
                    val footer = SimpleViewHolder(view)
                    // Footer clicks go to a ClickDispatcher that wraps this adapter with the
                    // integer 3.
                    view.setOnClickListener(ClickDispatcher(3, this))
                    footer
                } else {
                    ErrorReporter.fail("rootView")
                }
            }
            3 -> {
                val view = LayoutInflater.from(group.context).inflate(
                    R.layout.node_calendar_date_view,
                    group,
                    false,
                )
                // missingId tracks the first required view that is absent. It starts at
                // day_of_month, so that is the ID reported if that lookup fails. It moves to
                // month_title just before that lookup.
                var missingId = R.id.day_of_month
                if (ViewLookup.find<LinearLayout>(view, R.id.current_day_container) != null) {
                    val dayOfMonth = ViewLookup.find<TextView>(view, R.id.day_of_month)
                    if (dayOfMonth != null) {
                        val dayOfWeek = ViewLookup.find<TextView>(view, R.id.day_of_week)
                        if (dayOfWeek != null) {
                            val layout = view as FrameLayout
                            missingId = R.id.month_title
                            val monthTitle = ViewLookup.find<TextView>(view, R.id.month_title)
                            if (monthTitle != null) {
                                // This date layout passes 1 as the last argument of
                                // CalendarDateBinding, and the current-day layout below passes 0.
                                val binding = CalendarDateBinding(layout, dayOfMonth, dayOfWeek, monthTitle, 1)
                                return CalendarDateViewHolder(binding)
                            }
                        } else {
                            missingId = R.id.day_of_week
                        }
                    }
                } else {
                    missingId = R.id.current_day_container
                }
                ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            4 -> {
                val view = LayoutInflater.from(group.context).inflate(
                    R.layout.node_calendar_current_date_view,
                    group,
                    false,
                )
                // The same checks as the date layout above, but month_title is assigned as the
                // missing ID only after its lookup fails.
                var missingId = R.id.day_of_month
                if (ViewLookup.find<LinearLayout>(view, R.id.current_day_container) != null) {
                    val dayOfMonth = ViewLookup.find<TextView>(view, R.id.day_of_month)
                    if (dayOfMonth != null) {
                        val dayOfWeek = ViewLookup.find<TextView>(view, R.id.day_of_week)
                        if (dayOfWeek != null) {
                            val layout = view as FrameLayout
                            val monthTitle = ViewLookup.find<TextView>(view, R.id.month_title)
                            if (monthTitle != null) {
                                val binding = CalendarDateBinding(layout, dayOfMonth, dayOfWeek, monthTitle, 0)
                                return CalendarDateViewHolder(binding)
                            }
                            missingId = R.id.month_title
                        } else {
                            missingId = R.id.day_of_week
                        }
                    }
                } else {
                    missingId = R.id.current_day_container
                }
                ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                val view = LayoutInflater.from(group.context).inflate(
                    R.layout.draggable_tree_view,
                    group,
                    false,
                )
                // These are the same checks as the timed layout, except that no subtitle view is
                // required.
                val missingId = when {
                    ViewLookup.find<View>(view, R.id.child_underline) == null -> R.id.child_underline
                    ViewLookup.find<ImageView>(view, R.id.drag_line_button) == null -> R.id.drag_line_button
                    ViewLookup.find<LinearLayout>(view, R.id.lines_container) == null -> R.id.lines_container
                    else -> {
                        val root = ViewLookup.find<View>(view, R.id.root)
                        if (root == null) {
                            R.id.root
                        } else {
                            val missingRootId = when {
                                ViewLookup.find<View>(root, R.id.child_underline) == null -> R.id.child_underline
                                ViewLookup.find<TextView>(root, R.id.children_count) == null -> R.id.children_count
                                ViewLookup.find<ImageView>(root, R.id.expand_collapse_button) == null -> R.id.expand_collapse_button
                                ViewLookup.find<LinearLayout>(root, R.id.filters_lines) == null -> R.id.filters_lines
                                ViewLookup.find<AppCompatCheckBox>(root, R.id.marker) == null -> R.id.marker
                                ViewLookup.find<FrameLayout>(root, R.id.overlay) == null -> R.id.overlay
                                ViewLookup.find<TextView>(root, R.id.priority_checkbox_overlay) == null -> R.id.priority_checkbox_overlay
                                ViewLookup.find<ImageView>(root, R.id.repeating_checkbox) == null -> R.id.repeating_checkbox
                                ViewLookup.find<ImageView>(root, R.id.repeating_icon) == null -> R.id.repeating_icon
                                ViewLookup.find<HandleBackEditText>(root, R.id.title) == null -> R.id.title
                                ViewLookup.find<View>(root, R.id.underline) == null -> R.id.underline
                                else -> null
                            }
                            if (missingRootId != null) {
                                ErrorReporter.fail("Missing required view with ID: " + root.resources.getResourceName(missingRootId))
                            }
                            root as FrameLayout
                            if (ViewLookup.find<View>(view, R.id.underline) != null) {
                                return DraggableTreeViewHolder(view as FrameLayout, u, c.actions())
                            }
                            R.id.underline
                        }
                    }
                }
                ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    // Any posted focusRunnable is removed from the RecyclerView's queue, so it does not run after
    // the adapter is detached.
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeCallbacks(focusRunnable)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Every holder is cast to TreeNodeViewHolder, but only draggable holders have their
        // gestures reset and cleared of callback and target when recycled.
        val nodeHolder = holder as TreeNodeViewHolder
        if (nodeHolder is DraggableTreeViewHolder) {
            nodeHolder.gestures().forEach {
                it.reset()
                it.callback = null
                it.target = null
            }
        }
    }

    // Hands the focused title's text on to the text-input state, so an action that follows reads
    // the tree with it.
    fun submitFocusedText() {
        // Nothing happens unless a HandleBackEditText holds focus and the state is a
        // TreeReadOnlyState.
        val title = recyclerView.findFocus() as? HandleBackEditText ?: return
        val state = state as? TreeReadOnlyState ?: return
        // The title is written only to its own node: the focused state may still be another line's.
        if ((title.tag as? NodeViewHolder)?.item?.key == state.getNavState().current.key) state.submitText(title.text.toString())
    }

    // Maps an adapter position to its entry. Position 0 (the header), the footer and any position
    // outside the list return null. Example: with 3 nodes, positions 1 to 3 give nodes()[0] to
    // nodes()[2], and position 4 gives null.
    fun getNode(i: Int): TreeEntry? {
        if (
            (i >= 1) && (i <= state.nodes().size)
        ) return state.nodes()[i - 1] as TreeEntry?
        return null
    }

    companion object {
        @JvmStatic
        fun focusTitle(adapter: TreeNodeAdapter, holder: TreeNodeViewHolder) {
            (holder as DraggableTreeViewHolder).node.title.apply {
                // An already focused title keeps its cursor where it is. Otherwise it takes focus
                // and the cursor is put at the end, at 0 when the text is empty or null.
                if (!hasFocus()) {
                    requestFocus()
                    setSelection(
                        text?.length ?: 0,
                    )
                }
            }
            // The keyboard runnable is posted to the keyboard's view on every call, even when the
            // title already had focus.
            val keyboard = adapter.collector
            keyboard.view.post(KeyboardRunnable(17, keyboard))
        }
    }

    // Suspends the caller and hands its continuation, this adapter, the state r and a new
    // CoroutineSignal to a ResumeRunnable. The cancellation handler receives that same runnable
    // and signal.
    suspend fun scheduleFocus(r: TreeState) = suspendCancellableCoroutine<Unit> {
        val s = CoroutineSignal()
        val r2 = ResumeRunnable(it, this, r, s, 1)
        it.invokeOnCancellation(CancelCallback(this, r2, s, 1))
        // Runs directly while the empty state is shown, otherwise posts to the main looper.
        val q2 = state as? EmptyTreeState
        if (q2 == null) {
            handler.post(r2)
        } else {
            r2.run()
        }
    }

    // Gathers the gestures of every draggable holder now attached as a child of the RecyclerView.
    // Because the result is a set, a gesture shared by several holders appears once, and an empty
    // list gives an empty set.
    fun collectChildNodes(): Set<NodeGesture> {
        return buildSet {
            val q = recyclerView
            (0 until q.childCount).forEach {
                (q.getChildViewHolder(q.getChildAt(it)) as? DraggableTreeViewHolder)?.also { holder ->
                    addAll(holder.gestures())
                }
            }
        }
    }
}

/*
 * Implements one ValueProvider whose provide() picks an action from an integer kind and casts the
 * untyped payload to the type that branch expects, so a payload of the wrong type raises
 * ClassCastException. Most branches are one-line reads, constructions or calls. Longer work sits
 * in private helpers for AndroidKeyStore key lookup, ordered de-duplication, two calendar view
 * bindings, linked-chunk flattening and SQLite helper creation. Both calendar helpers inflate a
 * stub, look up every required child view, report a failure and return null when one is missing,
 * then build a holder, attach decorators and listeners, and size the month switcher. TaskRunner
 * keeps no state besides kind and payload.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteOpenHelper
import android.security.keystore.KeyGenParameterSpec
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.plantree.R
import app.plantree.filters.FiltersInfoDatabase_Impl
import app.plantree.hierarchy.HierarchyDatabase_Impl
import app.plantree.history.JournalDatabase_Impl
import app.plantree.node.NodeDao_Impl
import app.plantree.node.NodeDatabase_Impl

import io.ktor.server.application.ApplicationCall

import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

import java.io.File
import java.security.KeyStore
import java.time.DayOfWeek
import java.util.Locale

import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Each instance is bound to one kind and one payload; each call to provide() runs that branch
 * again, so the constructing branches return a new object every time.
 */
class TaskRunner(val kind: Int, val payload: Any?) : ValueProvider {

    /**
     * Kinds without a matching branch fall through to building a NodeDao_Impl, so any unlisted kind
     * expects a NodeDatabase_Impl payload.
     */
    override fun provide(): Any? =
        when (kind) {
            0 -> getOrCreateSecretKey(payload as DeviceSessionStore)
            1 -> {
                val p = payload as LookupPair
                p.resolver.resolve(p.key)!!
                throw ClassCastException()
            }
            2 -> ArrayCollection(payload as Array<Any?>)
            3 -> HeaderList((payload as ConnectionSession).headers)
            4 -> {
                ((payload as ApplicationCall).attributes.getOrNull(HttpCloseHandlerRegistry.closeHandler) as ValueProvider?)?.provide()
                Unit
            }
            5 -> collectUnique(payload as ValueSetHolder)
            // Yields the header binding, or null after a missing view or missing layout params has
            // been reported.
            6 -> initCalendar(payload as CalendarDayFactory)
            7 -> bindCalendar(payload as CalendarHeaderController)
            8 -> (payload as Iterable<*>).iterator()
            9 -> (payload as DatabaseOpener).open(":memory:")
            10 -> (payload as ValueHolder).value
            11 -> payload as org.slf4j.Logger
            12 -> (payload as DayReconciler).sync.value
            13 -> {
                val scheduler = payload as PeriodicTask
                // The non-null assertion makes a missing owner throw NullPointerException before
                // start is called, so nothing is scheduled without an owner.
                scheduler.owner!!
                scheduler.start(1_000L, 5_000L)
                Unit
            }
            // Only builds the message string from the current state value; nothing is emitted
            // here.
            14 -> "Emitting notification: ${(payload as NotificationSource).state().value}"
            15 -> flattenList((payload as NodeHolder).head)
            16 -> {
                val file = payload as File
                // Removal happens under FileCache.lock, so it cannot interleave with other code
                // that locks the same object while touching openPaths.
                synchronized(FileCache.lock) {
                    FileCache.openPaths.remove(file.absolutePath)
                }
                Unit
            }
            // getDimensionPixelSize converts the dimension to whole pixels for the current display
            // density.
            17 -> ((payload as ContextHolder).context as Context).resources.getDimensionPixelSize(R.dimen.filters_vertical_margin)
            18 -> FiltersDao_Impl(payload as FiltersInfoDatabase_Impl)
            19 -> {
                (payload as LatchHolder).latch.await()
                Unit
            }
            20 -> openHelper(payload as HelperConfig)
            21 -> HierarchyDao_Impl(payload as HierarchyDatabase_Impl)
            // True when the session is closed, or open but expired; short-circuit evaluation means
            // isExpired is consulted only for open sessions.
            22 -> (payload as SessionCheck).let { check -> !check.session.isOpen() || check.session.isExpired() }
            23 -> SessionHolder(payload as JournalDatabase_Impl)
            // The safe cast yields null when the projected value is not Describable, instead of
            // failing.
            24 -> (payload as TypeProjectionBase).value.let { it as? Describable }?.describe()
            // If reference.get() returns null, the cast to DayReconciler throws, so the reconciler
            // must still be reachable when this runs.
            25 -> ((payload as ReconcilerProvider).reference.get() as DayReconciler).sync.value
            26 -> HashUtil.hash((payload as HostHolder).host, "127.0.0.1:")
            27 -> {
                (payload as Closer).close()
                Unit
            }
            28 -> {
                (payload as ValueProvider).provide()
                Unit
            }
            else -> NodeDao_Impl(payload as NodeDatabase_Impl)
        }

    /**
     * Reuses the AndroidKeyStore key under store.sessionName when present; otherwise creates a
     * 256-bit AES key for GCM without padding under that alias.
     */
    private fun getOrCreateSecretKey(store: DeviceSessionStore): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // An AndroidKeyStore instance must be loaded, here with null parameters, before getKey can
        // be called.
        keyStore.load(null)
        val alias = store.sessionName
        // getKey returns null when no entry exists under the alias; the safe cast also gives null
        // for an entry that is not a SecretKey, and either case leads to generating a key under
        // the same alias.
        var secretKey = keyStore.getKey(alias, null) as? SecretKey
        if (secretKey == null) {
            val generator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
            // Purpose 3: encrypt and decrypt
            generator.init(
                KeyGenParameterSpec.Builder(alias, 3).setKeySize(256).setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding").setUserAuthenticationRequired(false).build()
            )
            // The generated key is kept by AndroidKeyStore under the alias, so later calls find it
            // instead of generating a new one.
            secretKey = generator.generateKey()
        }
        return secretKey!!
    }

    private fun collectUnique(holder: ValueSetHolder): Collection<String> {
        val source = holder.source
        // Seeding a LinkedHashSet with initialValues puts them first in order; each later value is
        // added by its toString() and dropped if it equals one already present, so initial [a, b]
        // plus values b, c gives [a, b, c].
        val collection = LinkedHashSet<String>(source.initialValues)
        for (index in source.indexSource.indices()) {
            collection.add(source.valueAt(index).toString())
        }
        return collection
    }

    private fun initCalendar(presenter: CalendarDayFactory): Any? {
        // baseDay is cast to TreeLaunchParams to reach the editor binding whose header calendar
        // stub is inflated; the inflated root is the view every lookup below searches.
        val view = (presenter.baseDay as TreeLaunchParams).editorBinding.headerCalendarContainer.inflate()
        // Each lookup returns through missingView at the first absent ID, so later IDs are not
        // looked up and the method yields null.
        val changeMonthContainer = ViewLookup.find<View>(view, R.id.change_month_container) as LinearLayout?
            ?: return missingView(view, R.id.change_month_container)
        val calendarView = ViewLookup.find<View>(view, R.id.header_calendar_view) as MaterialCalendarView?
            ?: return missingView(view, R.id.header_calendar_view)
        val monthTitle = ViewLookup.find<View>(view, R.id.header_month_title) as TextView?
            ?: return missingView(view, R.id.header_month_title)
        val nextMonth = ViewLookup.find<View>(view, R.id.header_next_month) as TextView?
            ?: return missingView(view, R.id.header_next_month)
        val previousMonth = ViewLookup.find<View>(view, R.id.header_previous_month) as TextView?
            ?: return missingView(view, R.id.header_previous_month)
        val yearTitle = ViewLookup.find<View>(view, R.id.header_year_title) as TextView?
            ?: return missingView(view, R.id.header_year_title)
        val weekDay1Title = ViewLookup.find<View>(view, R.id.week_day_1_title) as TextView?
            ?: return missingView(view, R.id.week_day_1_title)
        val weekDay2Title = ViewLookup.find<View>(view, R.id.week_day_2_title) as TextView?
            ?: return missingView(view, R.id.week_day_2_title)
        val weekDay3Title = ViewLookup.find<View>(view, R.id.week_day_3_title) as TextView?
            ?: return missingView(view, R.id.week_day_3_title)
        val weekDay4Title = ViewLookup.find<View>(view, R.id.week_day_4_title) as TextView?
            ?: return missingView(view, R.id.week_day_4_title)
        val weekDay5Title = ViewLookup.find<View>(view, R.id.week_day_5_title) as TextView?
            ?: return missingView(view, R.id.week_day_5_title)
        val weekDay6Title = ViewLookup.find<View>(view, R.id.week_day_6_title) as TextView?
            ?: return missingView(view, R.id.week_day_6_title)
        val weekDay7Title = ViewLookup.find<View>(view, R.id.week_day_7_title) as TextView?
            ?: return missingView(view, R.id.week_day_7_title)
        val weekDayTitles = ViewLookup.find<View>(view, R.id.week_day_titles) as LinearLayout?
            ?: return missingView(view, R.id.week_day_titles)

        // The inflated root is cast to LinearLayout here, so the header layout's root must be one.
        val binding = DayHolder(
            view as LinearLayout, changeMonthContainer, calendarView, monthTitle, nextMonth, previousMonth,
            yearTitle, weekDay1Title, weekDay2Title, weekDay3Title, weekDay4Title, weekDay5Title,
            weekDay6Title, weekDay7Title, weekDayTitles
        )
        val dayNames = listOf(
            R.string.monday_short,
            R.string.tuesday_short,
            R.string.wednesday_short,
            R.string.thursday_short,
            R.string.friday_short,
            R.string.saturday_short,
            R.string.sunday_short
        )
        // Positions in this list are the column indices used by the label formula below.
        val dayTitles = listOf(
            weekDay1Title, weekDay2Title, weekDay3Title, weekDay4Title,
            weekDay5Title, weekDay6Title, weekDay7Title
        )
        // Column order follows the default locale's writing direction, so in right-to-left locales
        // the first column is drawn on the right.
        weekDayTitles.layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
        // Because DayOfWeek.values()[k].value - 1 equals k, the name index is (index +
        // (firstDayOfWeek + 5) % 7) % 7; with firstDayOfWeek 2, column 0 gets monday_short, and
        // with 1 it gets sunday_short and column 1 gets monday_short.
        val firstDayOfWeek = calendarView.firstDayOfWeek
        // Label the columns starting from the calendar's first day of the week
        dayTitles.forEachIndexed { index, title ->
            title.setText(dayNames[DayOfWeek.values()[(index % 7 + 7 + (firstDayOfWeek + 5) % 7) % 7].value - 1])
        }
        // This span is handed to a CalendarDecorator below.
        val span = RelativeSizeSpan(1.4f)
        val decorators = ArrayList<DayViewDecorator>()
        // The library's top bar is hidden because the inflated header supplies its own month title
        // and previous and next buttons.
        calendarView.setTopbarVisible(false)
        calendarView.setSelectionColor(-1)
        // The current month is shown directly here; the month-changed listener set below handles
        // later changes only.
        presenter.showMonth(binding, calendarView.currentDate.month + 1)
        // Adds one DayDecorator for each day number 1 through 31, 31 in all, before the shared
        // decorators.
        for (day in 1 until 32) {
            decorators.add(DayDecorator(presenter, day, binding))
        }
        decorators.add(CalendarDecorator(presenter, binding, 0))
        decorators.add(MarkerDecorator(presenter, 1))
        decorators.add(MarkerDecorator(presenter, 2))
        decorators.add(CalendarDecorator(presenter, span, 1))
        decorators.add(presenter.markerDecorator as MarkerDecorator)
        calendarView.setOnMonthChangedListener(IndexedCallback(1, presenter))
        calendarView.setOnDateChangedListener(DispatchAdapter(0, presenter, binding))
        // All decorators are registered in one call after the list is complete.
        calendarView.addDecorators(decorators)
        binding.previousMonth.setOnClickListener(MonthNavClickListener(presenter, 0))
        binding.nextMonth.setOnClickListener(MonthNavClickListener(presenter, 1))
        val container: View = binding.changeMonthContainer
        val layoutParams: ViewGroup.LayoutParams? = container.layoutParams
        // With a 1080-pixel-wide screen the width becomes 1080 / 7 = 154, times 2 = 308, because
        // integer division truncates before doubling; without layout params a failure is reported
        // and null returned instead of the binding.
        if (layoutParams != null) {
            // The month switcher spans two of the seven day columns
            layoutParams.width = Resources.getSystem().displayMetrics.widthPixels / 7 * 2
            container.layoutParams = layoutParams
            return binding
        }
        ErrorReporter.fail("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        return null
    }

    private fun bindCalendar(controller: CalendarHeaderController): Any? {
        // calendarStub is cast to ViewStub and inflated; lookups run against the inflated root,
        // which is later cast to FrameLayout for the holder.
        val view = (controller.binding.calendarStub as ViewStub).inflate()
        val buttonRepeat = ViewLookup.find<View>(view, R.id.button_repeat) as ImageView?
            ?: return missingView(view, R.id.button_repeat)
        val buttonToday = ViewLookup.find<View>(view, R.id.button_today) as TextView?
            ?: return missingView(view, R.id.button_today)
        val buttonTomorrow = ViewLookup.find<View>(view, R.id.button_tomorrow) as TextView?
            ?: return missingView(view, R.id.button_tomorrow)
        val calendarView = ViewLookup.find<View>(view, R.id.calendarView) as MaterialCalendarView?
            ?: return missingView(view, R.id.calendarView)
        val changeMonthContainer = ViewLookup.find<View>(view, R.id.change_month_container) as LinearLayout?
            ?: return missingView(view, R.id.change_month_container)
        val monthTitle = ViewLookup.find<View>(view, R.id.monthTitle) as TextView?
            ?: return missingView(view, R.id.monthTitle)
        val nextMonth = ViewLookup.find<View>(view, R.id.nextMonth) as TextView?
            ?: return missingView(view, R.id.nextMonth)
        val previousMonth = ViewLookup.find<View>(view, R.id.previousMonth) as TextView?
            ?: return missingView(view, R.id.previousMonth)

        val binding = DayViewHolder(
            view as FrameLayout, buttonRepeat, buttonToday, buttonTomorrow, calendarView,
            changeMonthContainer, monthTitle, nextMonth, previousMonth
        )
        val decorators = ArrayList<DayViewDecorator>()
        calendarView.setTopbarVisible(false)
        // The month shown at start comes from this direct call; the month-changed listener set
        // below covers later changes.
        controller.showMonth(binding, calendarView.currentDate.month + 1)
        // Three PickerDecorators with indices 2, 3 and 4 come first, then the controller's own
        // selection and range decorators; all are registered together by addDecorators.
        decorators.add(PickerDecorator(controller, 2))
        decorators.add(PickerDecorator(controller, 3))
        decorators.add(PickerDecorator(controller, 4))
        decorators.add(CalendarDecorator(binding))
        decorators.add(controller.selectionDecorator)
        decorators.add(controller.rangeDecorator)
        calendarView.setOnMonthChangedListener(DispatchAdapter(1, controller, binding))
        calendarView.addDecorators(decorators)
        // Month navigation goes through the binding, while the today and tomorrow buttons go
        // through the controller.
        previousMonth.setOnClickListener(PickerNavClickListener(binding, 0))
        nextMonth.setOnClickListener(PickerNavClickListener(binding, 1))
        buttonToday.setOnClickListener(DayClickListener(controller, binding, 0))
        buttonTomorrow.setOnClickListener(DayClickListener(controller, binding, 1))
        val layoutParams: ViewGroup.LayoutParams? = changeMonthContainer.layoutParams
        // Uses the same width rule as initCalendar: two sevenths of the full screen width from the
        // system display metrics, not the width of the view's parent.
        if (layoutParams != null) {
            // The month switcher spans two of the seven day columns
            layoutParams.width = Resources.getSystem().displayMetrics.widthPixels / 7 * 2
            changeMonthContainer.layoutParams = layoutParams
            return binding
        }
        ErrorReporter.fail("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        return null
    }

    private fun missingView(view: View, id: Int): Any? {
        // getResourceName turns the ID into its resource name for the message, and throws if the
        // ID is not found in the view's resources.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    private fun flattenList(head: ChunkNode?): Any? {
        if (head == null) {
            return emptyList<Any?>()
        }
        // Chunks are linked newest first; merge them oldest first
        val chunks = ArrayList<List<*>>()
        // Follows previous links until null, so chunks ends up in head-first order.
        var node: ChunkNode? = head
        while (node != null) {
            chunks.add(node.items as List<*>)
            node = node.previous as ChunkNode?
        }
        val merged = SizedList(head.totalSize)
        // Iterating from the last chunk back, head [5, 6] linked to [3, 4] linked to [1, 2] merges
        // into [1, 2, 3, 4, 5, 6] before the snapshot is taken.
        for (i in chunks.size - 1 downTo 0) {
            merged.addAll(chunks[i] as Collection<*>)
        }
        return ListSnapshots.snapshotOf(merged)
    }

    private fun openHelper(config: HelperConfig): SQLiteOpenHelper {
        val context = config.context
        val name = config.name
        val helper: SQLiteOpenHelper
        // The no-backup directory is used only when a name exists and useNoBackupDirectory is set;
        // the helper then receives that file's absolute path instead of the bare name.
        if (name != null && config.useNoBackupDirectory) {
            val file = File(context.noBackupFilesDir, name)
            helper = DatabaseOpenHelper(context, file.absolutePath, IndexedFactory(11), config.callback, config.allowDataLossOnRecovery)
        } else {
            // In every other case config.name is passed unchanged, including when it is null.
            helper = DatabaseOpenHelper(context, config.name, IndexedFactory(11), config.callback, config.allowDataLossOnRecovery)
        }
        // Write-ahead logging is set from the config flag after construction, on both paths.
        helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
        return helper
    }
}

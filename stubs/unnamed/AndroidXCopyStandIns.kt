// Compile stand-ins for the AndroidX and Material internals that the recovered copies of their
// classes name under invented names: AppCompat's popup, drawable, toolbar and back helpers,
// androidx.fragment's dialog owner and parcel creator, androidx.core's key-event checks and path
// nodes, RecyclerView's list adapter base, androidx.collection's ArrayMap internals and
// vectordrawable's path base, material-calendarview's pager internals, androidx.credentials'
// provider lookup and callbacks. They only let the copies compile; calling them throws.
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.database.DataSetObservable
import android.database.DataSetObserver
import android.view.ViewGroup
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacadeBase
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import java.util.concurrent.Callable

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

/** A view with styleable attributes, as AppCompat's LinearLayoutCompat subclasses declare. */
interface StyleableView

/** DialogFragment, as its dismiss listener reads it: its dialog and its onDismiss. */
open class DialogOwner {
    @JvmField
    var dialog: Dialog? = null

    open fun onDismiss(dialog: DialogInterface): Unit = standIn()
}

/** AppCompat's menu popup helper: handleDismiss is onDismiss. */
open class PopupMenuController {
    open fun handleDismiss(): Unit = standIn()
}

/** ViewCompat's internal runtime checks */
object RuntimeChecks {
    @JvmStatic
    fun fail(): Unit = standIn()
}

/** RecyclerView's ListAdapter base with its differ config */
abstract class ListAdapterBase(list: List<*>?, sorter: Sorter?)

/** The list differ's item callback */
class Sorter(kind: Int, callback: Callback?)

/** vectordrawable's VObject (package-private there) */
abstract class VectorNode

/** androidx.core's PathParser.PathDataNode: type and params */
class PathNode {
    @JvmField
    var type: Char = ' '

    @JvmField
    var params: FloatArray = FloatArray(0)
}

/** AppCompat's ListPopupWindow, as its selection listener reads it */
open class PopupHelper {
    @JvmField
    var dropDownList: PopupListView? = null
}

/** AppCompat's DropDownListView */
open class PopupListView {
    open fun setListSelectionHidden(hidden: Boolean): Unit = standIn()
}

/** AppCompat's ResourceManagerInternal: get, setHooks, getDrawable */
open class DrawableResources {
    open fun setCallbacks(callbacks: DrawableCallbacks?): Unit = standIn()

    open fun getDrawable(context: android.content.Context, resId: Int): android.graphics.drawable.Drawable? =
        standIn()

    companion object {
        @JvmStatic
        fun get(): DrawableResources = standIn()
    }
}

/** AppCompat's ResourceManagerInternal hooks */
class DrawableCallbacks

/** androidx.activity's OnBackPressedCallback registration base: setEnabled */
abstract class BackHandlerBase {
    abstract fun setEnabled(enabled: Boolean)
}

/** androidx.activity's Api34 OnBackAnimationCallback over a registration */
class AnimatedBackCallback(owner: Any?) : android.window.OnBackInvokedCallback {
    override fun onBackInvoked(): Unit = standIn()
}

/** AppCompatDelegateImpl: C is onBackPressed, dispatchItem checkCloseActionMenu, window mWindow */
abstract class db {
    lateinit var window: android.view.Window

    abstract fun C()

    fun dispatchItem(menu: jx2): Unit = standIn()
}

/** a Fragment's view, as the fragment check names it */
class FragmentView

/** a Fragment, as the fragment check names it: mView whether it has a view */
class FragmentInfo {
    @JvmField val mView: Boolean = false
}

/** An OnBackPressedDispatcher's back handler: a is onBackPressed */
interface d73 {
    fun a()
}

/** A back action run as a Runnable */
interface lw4 {
    fun run()
}

/** Fragment's BackStackRecordState, as the back stack state's parcel holds it */
class ParcelItem {
    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<ParcelItem> = object : android.os.Parcelable.Creator<ParcelItem> {
            override fun createFromParcel(source: android.os.Parcel): ParcelItem = standIn()

            override fun newArray(size: Int): Array<ParcelItem?> = arrayOfNulls(size)
        }
    }
}

/** androidx.fragment's shared Parcelable creator (kind 4: the back stack state) */
class ParcelCreator<T>(kind: Int) : android.os.Parcelable.Creator<T> {
    override fun createFromParcel(source: android.os.Parcel): T = standIn()

    override fun newArray(size: Int): Array<T> = standIn()
}

/** androidx.collection's ArrayMap as its values collection reads it: c indexOfValue, i removeAt, k valueAt, m its size */
open class te {
    @JvmField
    var m: Int = 0

    open fun c(value: Any?): Int = standIn()

    open fun i(index: Int): Any? = standIn()

    open fun k(index: Int): Any? = standIn()

    open fun clear(): Unit = standIn()

    open fun isEmpty(): Boolean = standIn()
}

/** androidx.collection's ArrayMap index-based iterator (kind 1: values) */
class oe(map: te?, kind: Int) : MutableIterator<Any?> {
    override fun hasNext(): Boolean = standIn()

    override fun next(): Any? = standIn()

    override fun remove(): Unit = standIn()
}

/** AppCompat's DecorToolbar */
interface ToolbarDecor

/** AppCompat's ActionMenuPresenter */
class ToolbarMenuPresenter

// Room's internals named by its copies (CollectingCoroutine, ObserverSync, DispatchCoroutine,
// SuspendBlockWrapper)

/** Room's Transactor.SQLiteTransactionType */
enum class TransactionMode { DEFERRED, IMMEDIATE, EXCLUSIVE }

/** Room's RawConnectionAccessor */
interface HandleProvider {
    fun getHandle(): SqlDatabase
}

/** Room's Transactor */
interface TransactionExecutor {
    suspend fun <R> execute(mode: TransactionMode, block: suspend HandleProvider.() -> R): R

    suspend fun awaitDone(): Boolean

    /** PooledConnection.usePrepared */
    suspend fun <R> runQuery(sql: String, block: (ReadHandle) -> R): R = standIn()
}

/** Room's InvalidationTracker as RoomDatabase names it */
interface TrackedDatabase {
    fun changeTracker(): ChangeTracker
}

/** Room's InvalidationTracker: its sync and its refresh of a table range */
abstract class ChangeTracker {
    abstract val refresher: TableRefresher
    abstract val refreshStart: Any?
    abstract val refreshEnd: Any?

    abstract suspend fun sync()
}

/** Room's InvalidationTracker refresh */
interface TableRefresher {
    fun refresh(start: Any?, end: Any?)
}

/** Room's TriggerBasedInvalidationTracker */
abstract class TriggerInvalidationTracker {
    abstract val syncState: TriggerSyncState

    abstract suspend fun observe(observer: Observer): Any?

    abstract suspend fun onAdded(connection: DatabaseConnection, index: Int)

    abstract suspend fun onRemoved(connection: DatabaseConnection, index: Int)
}

/** Room's ObservedTableStates */
class TriggerSyncState {
    @JvmField val counts: LongArray = LongArray(0)
    @JvmField val flags: BooleanArray = BooleanArray(0)
    @JvmField val lock: java.util.concurrent.locks.ReentrantLock = java.util.concurrent.locks.ReentrantLock()
    @JvmField var pending: Boolean = false
}

/** Room's ObservedTableStates.ObserveOp */
enum class Action { NO_OP, ADD, REMOVE }

/** Room's SQLiteTransactionType, as the invalidation tracker names it */
enum class TransactionType { DEFERRED, IMMEDIATE, EXCLUSIVE }

/** Room's PooledConnection */
interface DatabaseConnection {
    fun isClosed(): Boolean

    suspend fun <R> withTransaction(type: TransactionType, block: suspend (Observer) -> R): R
}

/** Room's EntityInsertAdapter */
interface BatchInsertAdapter {
    fun insertAll(db: SqlDatabase, batch: Iterable<Any?>)
}

/** a Room generated DAO */
abstract class RecordDao {
    abstract val insertAdapter: BatchInsertAdapter
    abstract val upsertAdapter: BatchInsertAdapter
}

/** Room's TransactionElement */
class TransactionElement : kotlin.coroutines.CoroutineContext.Element {
    override val key: kotlin.coroutines.CoroutineContext.Key<*> get() = Key

    companion object Key : kotlin.coroutines.CoroutineContext.Key<TransactionElement>
}

/** androidx.core's Insets: d is toCompatInsets */
class s02 {
    companion object {
        @JvmStatic
        fun d(insets: android.graphics.Insets): s02 = standIn()
    }
}

/** androidx.core's WindowInsetsCompat: h is toWindowInsetsCompat */
class me5 {
    companion object {
        @JvmStatic
        fun h(insets: android.view.WindowInsets, view: android.view.View?): me5 = standIn()
    }
}

/** androidx.core's WindowInsetsCompat.TypeImpl30: a is toPlatformType */
object le5 {
    @JvmStatic
    fun a(type: Int): Int = standIn()
}

/** androidx.core's WindowInsetsCompat.Impl29 (below Impl30): c is its platform insets */
open class ge5(insetsCompat: me5?, @JvmField val c: android.view.WindowInsets) {
    open fun h(type: Int): s02 = standIn()

    open fun i(type: Int): s02 = standIn()

    open fun t(type: Int): Boolean = standIn()

    open fun o(view: android.view.View) {}
}

/** androidx.fragment's FragmentContainer: findViewById is onFindViewById, isShowsDialog onHasView */
abstract class Either {
    abstract fun findViewById(id: Int): android.view.View?

    abstract fun isShowsDialog(): Boolean
}

/** androidx.fragment's Fragment, as FragmentWrapper names it */
open class FragmentHost

/** androidx.fragment's DialogFragment: its dialog and showsDialog flag */
class DialogFragmentHost : FragmentHost() {
    @JvmField val dialog: android.app.Dialog? = null
    @JvmField val showsDialog: Boolean = false
}

// androidx.activity's ComponentActivity lazies, named by ActivityInitializer (ActivityInternals.java
// holds the activity's own members)
class ActivityRegistry {
    @JvmField
    val observers: MutableList<Any?> = ArrayList()
}

interface ActivityRegistryOwner {
    fun getRegistry(): ActivityRegistry
}

class DrawnReporter(executor: java.util.concurrent.Executor?, reporter: ValueProvider?)

class ActivityDispatcher

class BackPressDispatcher(fallback: Runnable?)

class ActivityRunnable(activity: Any?, kind: Int) : Runnable {
    override fun run(): Unit = standIn()
}

class PairRunnable(kind: Int, first: Any?, second: Any?) : Runnable {
    override fun run(): Unit = standIn()
}

class BackDispatcherObserver(dispatcher: BackPressDispatcher?, activity: Any?) : androidx.lifecycle.LifecycleEventObserver {
    override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event): Unit = standIn()
}

class StateViewModelFactory(application: android.app.Application?, owner: Any?, extras: android.os.Bundle?)

// androidx.core's WindowInsetsControllerCompat.Impl and its soft-keyboard host callback, named by
// WindowInsetsControllerImpl
abstract class InsetsControllerBase {
    open fun hide(): Unit = standIn()

    open fun show(): Unit = standIn()

    open fun setLightStatusBars(isLight: Boolean): Unit = standIn()

    open fun setLightNavigationBars(isLight: Boolean): Unit = standIn()
}

class HostCallbackHolder(@JvmField val host: Any?)

interface HostCallback {
    fun onHidden()

    fun onShown()
}

// AppCompatDelegateImpl's action-mode bar and its animator listener, named by AnimationCallback
abstract class AnimationListenerAdapter {
    open fun onAnimationStart(): Unit = standIn()

    open fun onAnimationEnd(): Unit = standIn()
}

/** ActionBarContextView: reset is killMode */
open class BarContainer(context: android.content.Context) : android.widget.FrameLayout(context) {
    fun reset(): Unit = standIn()
}

class Lifecycled(
    @JvmField val container: BarContainer,
    @JvmField val popup: android.widget.PopupWindow?,
    @JvmField val contentView: android.view.View?,
) {
    @JvmField
    var animation: androidx.core.view.ViewPropertyAnimatorCompat? = null
}

class BarAnimationHost(@JvmField val bar: Lifecycled)

class BarHost(@JvmField val bar: Any?)

// androidx.lifecycle's repeatOnLifecycle observer parts, named by LifecycleJobObserver
/** LifecycleEventObserver: x is onStateChanged */
interface ul2 {
    fun x(source: xl2?, event: pl2?)
}

/** LifecycleOwner */
interface xl2

/** Lifecycle.Event */
enum class pl2 { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

/** Ref.ObjectRef: k is its element */
class it3 {
    @JvmField
    var k: Any? = null
}

/** CoroutineScope */
interface vi0 : kotlinx.coroutines.CoroutineScope

/** Mutex */
class wx4

/** The block that repeatOnLifecycle launches on each start */
class SuspendTaskRunner2(source: c23?, mutex: wx4?, completion: Any?, kind: Int)

// Material's sheet slide and scrim helper state, named by SheetSlideAnimator
class SheetInterpolator {
    companion object {
        @JvmField
        val DEFAULT = SheetInterpolator()
    }
}

class SheetListener

class ViewRef(@JvmField val view: Any?)

class SheetState {
    @JvmField var offsetWidth: Int = 0
    @JvmField var offsetHeight: Int = 0
    @JvmField var interpolator: SheetInterpolator? = null
    @JvmField var animating: Boolean = false
    @JvmField var scrim: android.graphics.drawable.ColorDrawable? = null
    @JvmField var translationX: Float = 0f
    @JvmField var translationY: Float = 0f
    @JvmField var alpha: Float = 1f
    @JvmField var target: ViewRef? = null
}

// androidx.core's WindowInsetsAnimationCompat.Impl30 parts, named by InsetsAnimationCallback
/** The compat callback: its dispatch mode and the four calls */
open class InsetsDispatcher(@JvmField val mask: Int) {
    open fun prepare(state: AnimationState?): Unit = standIn()

    open fun start(state: AnimationState?, bounds: BoundsPair?): BoundsPair = standIn()

    open fun progress(insets: InsetsWrapper?, running: List<AnimationState>?): InsetsWrapper = standIn()

    open fun end(state: AnimationState?): Unit = standIn()
}

/** WindowInsetsAnimationCompat */
class AnimationState(typeMask: Int, interpolator: android.view.animation.Interpolator?, durationMillis: Long) {
    @JvmField
    var adapter: AnimationAdapter? = null
}

/** Impl30: updateFraction */
class AnimationAdapter(private val animation: android.view.WindowInsetsAnimation) {
    fun updateFraction(fraction: Float): Unit = standIn()
}

/** WindowInsetsAnimationCompat.BoundsCompat: first the lower bound, second the upper */
class BoundsPair(bounds: android.view.WindowInsetsAnimation.Bounds?) {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null
}

/** androidx.core's Insets */
class InsetsValue(private val insets: androidx.core.graphics.Insets) {
    fun toPlatformInsets(): android.graphics.Insets = insets.toPlatformInsets()
}

/** WindowInsetsCompat */
class InsetsWrapper(private val insets: androidx.core.view.WindowInsetsCompat) {
    fun unwrap(): android.view.WindowInsets? = insets.toWindowInsets()

    companion object {
        @JvmStatic
        fun of(insets: android.view.WindowInsets, view: android.view.View?): InsetsWrapper =
            InsetsWrapper(androidx.core.view.WindowInsetsCompat.toWindowInsetsCompat(insets, view))
    }
}

// AppCompatSpinner's DropdownPopup and Material's MaterialAutoCompleteTextView with its popup,
// named by ItemClickAdapter
/** DropdownPopup: O its adapter, R the spinner that owns it */
open class zb(@JvmField val O: android.widget.ListAdapter, @JvmField val R: androidx.appcompat.widget.AppCompatSpinner) {
    open fun dismiss(): Unit = standIn()
}

/** ListPopupWindow: J its window, m its list */
open class xn2(@JvmField val J: android.widget.PopupWindow, @JvmField val m: android.widget.ListView) {
    open fun dismiss(): Unit = standIn()
}

/** MaterialAutoCompleteTextView: o its popup, a convertSelectionToString */
abstract class mv2(context: android.content.Context) : androidx.appcompat.widget.AppCompatAutoCompleteTextView(context) {
    @JvmField
    var o: xn2? = null

    companion object {
        @JvmStatic
        fun a(view: mv2?, selection: Any?): CharSequence? = standIn()
    }
}

// RecyclerView's AdapterHelper and data observer, named by hs3
/** AdapterHelper: d its pending updates, b the update kinds seen, n obtainUpdateOp */
open class AdapterUpdates {
    @JvmField
    var d: Any? = null

    @JvmField
    var b: Int = 0

    open fun n(payload: Any?, kind: Int, positionStart: Int, itemCount: Int): Any? = standIn()
}

/** RecyclerViewDataObserver: a its view, a() triggerUpdateProcessor */
open class vs3(@JvmField val a: RecyclerViewInternals) {
    open fun a(): Unit = standIn()
}

// Room's connection pool parts, named by TransactionRunner and ReloadAction
/** The driver connection under a pooled connection: its transaction statements */
interface PooledConnection {
    fun isOpen(): Boolean

    fun beginDeferred()

    fun beginImmediate()

    fun beginExclusive()

    fun commit()

    fun end()
}

/** A prepared statement, closed after use */
interface ReadHandle : AutoCloseable

/** ConnectionPool's connection: its driver connection and prepared statements */
abstract class SqlDatabaseImpl : androidx.sqlite.SQLiteConnection {
    abstract val connection: PooledConnection

    abstract fun openQuery(sql: String): ReadHandle
}

/** The transaction scope a transaction block runs in: the runner's connection */
class RoomTransactionScope(private val runner: HandleProvider) : HandleProvider {
    override fun getHandle(): SqlDatabase = runner.getHandle()
}

/** RoomDatabase as the reload action names it */
interface Reloadable : TrackedDatabase {
    suspend fun reload(immediate: Boolean, coroutine: Any?): Any?
}

interface ActionScope

// androidx.datastore's InitDataStore parts, named by ChainedUpdater
/** Data: the value, its hash and the version */
class DataSnapshot(hash: Int, version: Int, value: Any?)

class StoreReading(@JvmField val value: Any?)

interface SnapshotStore {
    suspend fun load(flag: Boolean): StoreReading

    fun versions(): Collection<*>
}

class ChainedUpdateScope(
    mutex: kotlinx.coroutines.sync.Mutex,
    closed: kotlin.jvm.internal.Ref.BooleanRef,
    latest: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    store: SnapshotStore,
)

/** InitDataStore: its init tasks, cleared once run */
class InitTasksHolder {
    @JvmField
    var pendingUpdates: Any? = null
}

// material-calendarview's internals named by its pager adapter copy (MonthPagerAdapter)

/** androidx's PagerAdapter as the copy reads it: a its observable, b the pager's observer */
abstract class PagerAdapter {
    @JvmField
    val a: DataSetObservable = DataSetObservable()

    @JvmField
    var b: DataSetObserver? = null
}

/** MaterialCalendarView as the copy calls it: b reports a date's selection change */
open class PagedCalendarView(context: Context) : MaterialCalendarView(context) {
    fun b(day: CalendarDay, selected: Boolean): Unit = standIn()
}

/** threetenbp's LocalDate as the copy reads it */
class LocalDate private constructor() {
    @JvmField
    val year: Int = 0

    @JvmField
    val month: Int = 0

    @JvmField
    val day: Int = 0

    fun isBefore(other: LocalDate): Boolean = standIn()

    fun isAfter(other: LocalDate): Boolean = standIn()

    fun plusDays(days: Long): LocalDate = standIn()

    companion object {
        @JvmStatic
        fun now(): LocalDate = standIn()

        @JvmStatic
        fun of(year: Int, month: Int, day: Int): LocalDate = standIn()
    }
}

/** The calendar's CalendarDay over a LocalDate */
class CalendarDay(year: Int, month: Int, day: Int) {
    @JvmField
    val date: LocalDate = standIn()

    companion object {
        @JvmStatic
        fun from(date: LocalDate): CalendarDay = standIn()
    }
}

/** MaterialCalendarView's selection mode */
enum class SelectionMode { SINGLE }

/** The calendar's title and week-day formatters */
class Formatter private constructor() {
    companion object {
        @JvmField
        val DEFAULT: Formatter = Formatter()
    }
}

/** DayViewDecorator */
interface Decorator : DayViewDecorator

/** DayViewFacade: applied is isDecorated */
class DecorationResult : DayViewFacadeBase() {
    @JvmField
    var applied: Boolean = false
}

/** The calendar's DateRangeIndex: getPositionFor is indexOf */
interface CalendarRangeIndex {
    fun getCount(): Int

    fun getItem(position: Int): CalendarDay

    fun getPositionFor(day: CalendarDay): Int
}

/** MonthPagerAdapter's month range index */
class MonthRangeAdapter(min: CalendarDay, max: CalendarDay) : CalendarRangeIndex {
    override fun getCount(): Int = standIn()

    override fun getItem(position: Int): CalendarDay = standIn()

    override fun getPositionFor(day: CalendarDay): Int = standIn()
}

/** WeekPagerAdapter's week range index */
class WeekRangeAdapter(min: CalendarDay, max: CalendarDay, firstDayOfWeek: Int) : CalendarRangeIndex {
    override fun getCount(): Int = standIn()

    override fun getItem(position: Int): CalendarDay = standIn()

    override fun getPositionFor(day: CalendarDay): Int = standIn()
}

/** CalendarPagerView: its range, title alignment and settings */
abstract class PageView(context: Context) : ViewGroup(context) {
    @JvmField
    var minDate: CalendarDay? = null

    @JvmField
    var maxDate: CalendarDay? = null

    @JvmField
    var titleAlignment: Int = 0

    fun setSelectAllowed(allowed: Boolean): Unit = standIn()

    fun setSelectionMode(mode: SelectionMode): Unit = standIn()

    fun setTitleFormatter(formatter: Formatter): Unit = standIn()

    fun setWeekDayFormatter(formatter: Formatter): Unit = standIn()

    fun setTitleColor(color: Int): Unit = standIn()

    fun setDayColor(color: Int): Unit = standIn()

    fun setWeekDayColor(color: Int): Unit = standIn()

    fun refresh(): Unit = standIn()

    fun setSelectedDates(dates: Collection<*>): Unit = standIn()

    fun setDecorators(results: List<*>): Unit = standIn()

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int): Unit = standIn()
}

/** MonthView */
class MonthPage(view: MaterialCalendarView, first: CalendarDay, firstDayOfWeek: Int, showOtherMonths: Boolean) :
    PageView(view.context)

/** WeekView */
class WeekPage(view: MaterialCalendarView, first: CalendarDay, firstDayOfWeek: Int, showOtherMonths: Boolean) :
    PageView(view.context)

/** Builds one of the pages around today ahead of time (which: 0 this page, 1 the previous, 2 the next) */
class PageLoader(position: Int, which: Int, adapter: MonthPagerAdapter) : Callable<Any?> {
    override fun call(): Any? = standIn()
}

// androidx.credentials' CredentialManager internals, as ProviderWrapper names them
/** ClearCredentialStateRequest: requestData what the provider lookup takes */
class ClearCredentialRequest {
    @JvmField val requestData: Any? = null
}

/** CredentialProvider */
interface jm0 {
    fun onClearCredential(
        request: ClearCredentialRequest,
        cancellationSignal: android.os.CancellationSignal,
        executor: ResultHolder,
        callback: CredentialCallback,
    )

    fun onGetCredential(
        context: Context,
        request: androidx.credentials.GetCredentialRequest,
        cancellationSignal: android.os.CancellationSignal,
        executor: ResultHolder,
        callback: CompositionCache,
    )
}

/** CredentialProviderFactory: find is getBestAvailableProvider */
class ProviderFinder(context: Context, kind: Int) {
    companion object {
        @JvmStatic
        fun find(finder: ProviderFinder, request: Any?): jm0? = standIn()
    }
}

/** the cancellation handler that cancels the CancellationSignal */
class CancelAction(private val signal: android.os.CancellationSignal, kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        signal.cancel()
    }
}

/** the executor the provider calls back on */
class ResultHolder(kind: Int) : java.util.concurrent.Executor {
    override fun execute(command: Runnable): Unit = standIn()
}

/** clearCredentialState's CredentialManagerCallback over the continuation */
class CredentialCallback(kind: Int, continuation: s10<*>?) {
    fun onError(error: Throwable): Unit = standIn()
}

/** ClearCredentialProviderConfigurationException */
class NoProviderException : Exception()

/** GetCredentialProviderConfigurationException, by kind */
class jo1(message: String?, kind: Int) : Exception(message)

// ContinuationDispatcher: credentials-play-services' BeginSignIn and GetSignInIntent flows (kinds 3, 4)

/** CredentialProviderPlayServicesImpl.cancellationReviewer */
object CancellationChecks {
    @JvmStatic
    fun isCancelled(signal: android.os.CancellationSignal?): Boolean = standIn()
}

/** the controllers' generateHiddenActivityIntent */
object IntentSetup {
    @JvmStatic
    fun prepare(receiver: android.os.ResultReceiver?, intent: android.content.Intent, tag: String): Unit = standIn()
}

/** CredentialProviderBeginSignInController, by the fields its success listener reads */
class BeginSignInController : SelectorLaunchTask() {
    @JvmField val context: Context? = null
    @JvmField val resultReceiver: android.os.ResultReceiver? = null

    fun getExecutor(): java.util.concurrent.Executor = standIn()
}

/** CredentialProviderGetSignInIntentController, by the same fields */
class SignInIntentController : SelectorLaunchRequest() {
    @JvmField val context: Context? = null
    @JvmField val resultReceiver: android.os.ResultReceiver? = null

    fun getExecutor(): java.util.concurrent.Executor = standIn()
}

// named by MultiRenderer: androidx.core's ContentInfoCompat builder (API 31) and its payload,
// Room's bound query, RecyclerView's view-bounds callback, emoji2's match callback and glyph
// flags, the fragment manager's permission-result parts, the toolbar's menu-host entries and
// material-calendarview's month label formatter
/** ContentInfoCompat.BuilderCompat */
interface ContentBuilder {
    fun build(): ContentPayload
    fun setLinkUri(uri: android.net.Uri?)
    fun setExtras(extras: android.os.Bundle?)
    fun setFlags(flags: Int)
}

/** ContentInfoCompat.BuilderCompat31Impl's calls on the platform builder */
@androidx.annotation.RequiresApi(31)
object ContentInfoHelper {
    @JvmStatic
    fun createBuilder(clip: android.content.ClipData, source: Int): android.view.ContentInfo.Builder =
        android.view.ContentInfo.Builder(clip, source)
    @JvmStatic
    fun setLinkUri(builder: android.view.ContentInfo.Builder, uri: android.net.Uri?) {
        builder.setLinkUri(uri)
    }
    @JvmStatic
    fun setExtras(builder: android.view.ContentInfo.Builder, extras: android.os.Bundle?) {
        builder.setExtras(extras)
    }
    @JvmStatic
    fun setFlags(builder: android.view.ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }
}

/** ContentInfoCompat and its Compat31Impl over the platform ContentInfo */
class ContentPayload(compat: PlatformPayload)
class PlatformPayload(info: android.view.ContentInfo)

/** SupportSQLiteQuery (getLabel is getSql) and RoomSQLiteQuery's bindings */
interface SqlQuery {
    fun getLabel(): String?
    fun bindTo(program: androidx.sqlite.db.SupportSQLiteProgram)
}
class BoundQuery private constructor() {
    @JvmField val sql: String? = standIn()
    @JvmField val bindingTypes: IntArray = standIn()
    @JvmField val longBindings: LongArray = standIn()
    @JvmField val doubleBindings: DoubleArray = standIn()
    @JvmField val stringBindings: Array<String?> = standIn()
    @JvmField val blobBindings: Array<ByteArray?> = standIn()
}

/** ViewBoundsCheck.Callback (getLeftOffset and getRightOffset are getChildStart and getChildEnd) */
interface ViewBoundsCallback {
    fun getChildAt(index: Int): android.view.View?
    fun getParentStart(): Int
    fun getParentEnd(): Int
    fun getLeftOffset(view: android.view.View): Int
    fun getRightOffset(view: android.view.View): Int
}

/** EmojiProcessor's match callback and the glyph's cache flags */
interface MatchCallback {
    fun handleMatch(text: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean
}
class EmojiMetadata {
    @JvmField var flags: Int = 0
}

/** the ActivityResultCallback of FragmentManager's permission request, and what it reads */
interface ActivityResultListener {
    fun onResult(result: Any?)
}
class FragmentRegistry private constructor() {
    @JvmField val launchedFragments: java.util.ArrayDeque<LaunchedFragment> = standIn()
    @JvmField val fragmentStore: FragmentStoreRef = standIn()
}
class LaunchedFragment(@JvmField val who: String, @JvmField val requestCode: Int)
interface FragmentStoreRef {
    fun findByWho(who: String): androidx.fragment.app.Fragment?
}

/** ActionMenuPresenter (package-private there) */
abstract class OverflowPresenter {
    fun isOverflowShowing(): Boolean = standIn()
}

/** a menu host's entry, told when the menu changes */
class MenuHostEntry(@JvmField val listener: MenuChangeListener)
interface MenuChangeListener {
    fun onMenuChanged()
}

/** MonthArrayTitleFormatter's formatter and the day it formats */
interface LabelFormatter {
    fun formatLabel(item: DateItem): CharSequence
}
class DateItem(@JvmField val date: DateParts)
class DateParts(@JvmField val year: Int, @JvmField val month: Int)

// named by ScrollListener: RecyclerView's FastScroller, whose fields and setState are private there
class FastScrollBar {
    @JvmField var recyclerView: androidx.recyclerview.widget.RecyclerView? = null
    @JvmField var scrollbarMinRange = 0
    @JvmField var recyclerViewWidth = 0
    @JvmField var recyclerViewHeight = 0
    @JvmField var needVerticalScrollbar = false
    @JvmField var needHorizontalScrollbar = false
    @JvmField var verticalThumbCenterY = 0
    @JvmField var verticalThumbHeight = 0
    @JvmField var horizontalThumbCenterX = 0
    @JvmField var horizontalThumbWidth = 0
    @JvmField var state = 0
    fun setState(state: Int): Unit = standIn()
}

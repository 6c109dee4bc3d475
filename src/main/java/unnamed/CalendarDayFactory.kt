/*
 * Builds the calendar header's day views, resolves a day reconciler from injected providers, draws
 * Material shape outlines, and loads and selects plan tree filters; which of these works depends
 * on the constructor that made the instance. For shapes, drawShapePath walks the four corners
 * clockwise from top right and places each corner and edge with its own matrix. It calls
 * pathOverlapsCorner to decide whether an edge is drawn directly or clipped outside the frame.
 * Both methods reuse the same scratch paths, matrices and arrays, so one instance must not draw on
 * two threads at once. For filters, construction starts loading at once, and selectFilter reloads
 * through loadFilters before writing the chosen entry and the full list into two observable
 * states.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Looper
import android.text.style.ForegroundColorSpan
import android.text.style.ScaleXSpan
import android.text.style.StyleSpan

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.ShapeAppearancePathProvider

import app.plantree.R

import java.io.Serializable
import java.util.ArrayList

import javax.inject.Provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapePath

/**
 * Each constructor fills the same untyped fields with different objects, and every method casts
 * them back, so a method only works on an instance built by its matching constructor.
 * drawShapePath and pathOverlapsCorner need the no-argument one, get() the provider one,
 * loadFilters and selectFilter the filter one, and showMonth and getBinding the calendar
 * one. Any other pairing throws ClassCastException.
 */
class CalendarDayFactory : Provider<Any> {
    /**
     * What each field holds depends on the constructor: baseDay, for example, is launch params, a
     * settings object, a provider, or the four corner ShapePaths.
     */
    val baseDay: Any?
    val formatter: Any?
    val listener: Any?
    val resources: Any?
    val lazyHolder: Any?
    val currentDaySpan: Any?
    val weekendSpan: Any?
    val boldSpan: Any?
    val scaleSpan: Any?
    val dayCallback: Any?
    var pending: Any? = null
    /** The header calendar's marks of the days that have items in the list. */
    var markerDecorator: Any? = null
    /** The calendar state the header shows, null while the screen shows no calendar. */
    var currentState: CalendarScreenState? = null

    constructor(launchParams: TreeLaunchParams, context: TreeViewModelFactory, dateFormatter: TimeSource, current: ListScroller?, untracked: TreeRepositoryHolder) {
        baseDay = launchParams
        formatter = dateFormatter
        listener = current
        // The root view must be a ConstraintLayout; its resources feed the color spans built
        // below, so this assignment has to come before them.
        resources = (launchParams.root as ConstraintLayout).resources
        val dayTask = TaskRunner(6, this)
        // The day holder is built on the first call to getBinding, not here.
        lazyHolder = LazyValue(dayTask::provide)
        val dayResources = resources as Resources
        currentDaySpan = ForegroundColorSpan(dayResources.getColor(R.color.current_day_color, null))
        weekendSpan = ForegroundColorSpan(dayResources.getColor(R.color.weekend_color, null))
        boldSpan = StyleSpan(Typeface.BOLD)
        scaleSpan = ScaleXSpan(1.1f)
        dayCallback = DayClickHandler(this, 0)
        markerDecorator = MarkerDecorator(this, 0)
        // The setup is wrapped in a launched effect with the view model factory and handed to
        // FlowUtils.launchIn with the untracked holder, so it starts during construction.
        val setup = MainScreenSetup(this, null, 4)
        val effect = TreeLaunchedEffect(context, setup, 2)
        FlowUtils.launchIn(effect, untracked)
    }

    constructor(settings: Any, loader: FiltersSetup, analytics: Analytics, navigator: Any, dispatchers: DispatcherProvider, titleFormatter: FilterTitleFormatter, preferences: Any, scope: CoroutineScope) {
        baseDay = settings
        formatter = loader
        listener = analytics
        resources = navigator
        lazyHolder = titleFormatter
        currentDaySpan = preferences
        weekendSpan = scope
        // boldSpan holds the observable filter list, seeded from the defaults; scaleSpan below
        // reads its first element, so an empty default list throws here.
        boldSpan = FlowUtils.mutableValueFlow(FilterDefaults.build(DefaultFilterFactory(this)))
        // The first filter of the initial list starts out selected.
        scaleSpan = FlowUtils.mutableValueFlow(((boldSpan as ObservableState).value as List<*>)[0])
        // dayCallback refers to the same selection state object as scaleSpan, so a write through
        // one is seen through the other.
        dayCallback = scaleSpan
        // Two load tasks start in the scope during construction: pending keeps the deferred result
        // of one, and the other runs as a job whose handle is not kept.
        pending = ScopeBuilders.startDeferred(scope, null, FiltersLoadTask(this, null, 1), 3)
        ScopeBuilders.startJob(scope, null, null, FiltersLoadTask(this, null, 0), 3)
    }

    constructor(
        treeStore: Provider<*>,
        sessionStore: Provider<*>,
        tagRepository: Provider<*>,
        tagDao: Provider<*>,
        dispatchers: Provider<*>,
        dateFormatter: Provider<*>,
        settings: Provider<*>,
        dayStatsSource: Provider<*>,
        dayStatsMapper: Provider<*>,
        clockSource: Provider<*>,
        zoneSource: Provider<*>
    ) {
        // Only the providers are stored; nothing is resolved until get() is called.
        baseDay = treeStore
        formatter = sessionStore
        listener = tagRepository
        resources = tagDao
        lazyHolder = dispatchers
        currentDaySpan = dateFormatter
        weekendSpan = settings
        boldSpan = dayStatsSource
        scaleSpan = dayStatsMapper
        dayCallback = clockSource
        pending = zoneSource
    }

    /**
     * Scratch state for drawing shapes: corner and edge geometry, matrices, two point buffers and
     * reusable paths, all overwritten on each draw.
     */
    constructor() {
        baseDay = arrayOfNulls<ShapePath>(4)
        formatter = arrayOfNulls<Matrix>(4)
        listener = arrayOfNulls<Matrix>(4)
        resources = PointF()
        lazyHolder = Path()
        currentDaySpan = Path()
        weekendSpan = ShapePath()
        boldSpan = FloatArray(2)
        scaleSpan = FloatArray(2)
        dayCallback = Path()
        pending = Path()
        // Each of the four slots, one per corner, gets its own ShapePath, a corner transform in
        // formatter and an edge transform in listener.
        for (i in 0 until 4) {
            (baseDay as Array<ShapePath?>)[i] = ShapePath()
            (formatter as Array<Matrix?>)[i] = Matrix()
            (listener as Array<Matrix?>)[i] = Matrix()
        }
    }

    fun getBinding(): DayHolder = (lazyHolder as LazyValue).value as DayHolder

    companion object {
        @JvmStatic
        fun getInstance(): CalendarDayFactory {
            // The main thread shares one instance; other threads get their own.
            if (Looper.getMainLooper().thread == Thread.currentThread()) return SharedPathProvider.INSTANCE
            // Off the main thread every call makes a fresh instance, because drawShapePath
            // overwrites an instance's scratch paths and matrices.
            return CalendarDayFactory()
        }
        @JvmStatic
        fun isSameDate(date: CalendarDate?, dayHolder: DayHolder): Boolean {
            if (date != null) {
                val res = date
                if (res.year == dayHolder.calendar.currentDate.year && res.month == dayHolder.calendar.currentDate.month) return true
            }
            return false
        }
    }

    /**
     * Resolves all eleven providers on every call, in field order, and casts each to the type
     * DayReconciler takes; a provider yielding another type throws ClassCastException.
     */
    override fun get(): Any {
        val treeStore = (baseDay as Provider<*>).get() as StorageEngine
        val sessionStore = (formatter as Provider<*>).get() as MainProjection
        val tagRepository = (listener as Provider<*>).get() as SourceProvider
        val tagDao = (resources as Provider<*>).get() as SourceProvider
        val dispatchers = (lazyHolder as Provider<*>).get() as TreeConfig
        val dateFormatter = (currentDaySpan as Provider<*>).get() as TimeSource
        val appSettings = (weekendSpan as Provider<*>).get() as MainThreadPoster
        val dayStatsSource = (boldSpan as Provider<*>).get() as CoroutineScope
        val dayStatsMapper = (scaleSpan as Provider<*>).get() as CoroutineScope
        val clockSource = (dayCallback as Provider<*>).get() as TextProvider
        val zoneSource = (pending as Provider<*>).get() as CoroutineDispatcher
        return DayReconciler(treeStore, sessionStore, tagRepository, tagDao, dispatchers, dateFormatter, appSettings, dayStatsSource, dayStatsMapper, clockSource, zoneSource)
    }

    fun showMonth(holder: DayHolder, index: Int) {
        val textview = holder.monthTitle
        val resources = this.resources as Resources
        // Index 1 maps to month1 and so on up to 11; every other value, including 12, 0 and
        // negatives, falls through to month12.
        val rid = when (index) {
            1 -> R.string.month1
            2 -> R.string.month2
            3 -> R.string.month3
            4 -> R.string.month4
            5 -> R.string.month5
            6 -> R.string.month6
            7 -> R.string.month7
            8 -> R.string.month8
            9 -> R.string.month9
            10 -> R.string.month10
            11 -> R.string.month11
            else -> R.string.month12
        }
        textview.text = resources.getString(rid)
    }

    /**
     * Rebuilds the corner outline for slot index with the transform set by drawShapePath,
     * intersects it into path in place, and reports whether anything remains.
     */
    fun pathOverlapsCorner(path: Path, index: Int): Boolean {
        val cornerPath = pending as Path
        // The corner matrix for this index must already be set, so this gives a meaningful result
        // only after drawShapePath's first loop has run.
        cornerPath.reset()
        (baseDay as Array<ShapePath>)[index].applyToPath((formatter as Array<Matrix>)[index], cornerPath)
        val bounds = RectF()
        path.computeBounds(bounds, true)
        cornerPath.computeBounds(bounds, true)
        // After this op, path holds only the area it shares with the corner outline.
        path.op(cornerPath, Path.Op.INTERSECT)
        path.computeBounds(bounds, true)
        if (!bounds.isEmpty) return true
        return if (bounds.width() <= 1.0f || bounds.height() <= 1.0f) false else true
    }

    /**
     * realShadowpath is cleared and rebuilt. When cornerSizes is non-null it must hold at least 4
     * values, one per corner, replacing the shape's corner sizes. Shadow operations are recorded only
     * when shadowListener is non-null.
     */
    fun drawShapePath(shape: ShapeAppearanceModel, cornerSizes: FloatArray?, interpolation: Float, frame: RectF, shadowListener: ShapeAppearancePathProvider.PathListener?, realShadowpath: Path): Unit {
        val edgeTransforms = listener as Array<Matrix>
        val points = boldSpan as FloatArray
        val cornerPaths = baseDay as Array<ShapePath>
        val cornerTransforms = formatter as Array<Matrix>
        // rewind clears the path but keeps its internal storage for reuse, unlike reset.
        realShadowpath.rewind()
        val overlappedEdgePath = lazyHolder as Path
        overlappedEdgePath.rewind()
        val boundsPath = currentDaySpan as Path
        boundsPath.rewind()
        // boundsPath is the frame rectangle, later subtracted from any edge that runs into a
        // corner.
        boundsPath.addRect(frame, Path.Direction.CW)
        var n = 0
        // First pass: for each corner, clockwise from top right, build the corner shape and its
        // corner and edge transforms.
        while (n < 4) {
            val point = resources as PointF
            // Explicit sizes, when given, override the model's sizes in the same corner order: top
            // right, bottom right, bottom left, top left.
            val linear: CornerSize = if (cornerSizes == null) when (n) {
                0 -> {
                    shape.topRightCornerSize
                }
                1 -> {
                    shape.bottomRightCornerSize
                }
                2 -> {
                    shape.bottomLeftCornerSize
                }
                else -> {
                    shape.topLeftCornerSize
                }
            } else {
                AbsoluteCornerSize(cornerSizes[n])
            }
            val corner: CornerTreatment = when (n) {
                0 -> {
                    shape.topRightCorner
                }
                1 -> {
                    shape.bottomRightCorner
                }
                2 -> {
                    shape.bottomLeftCorner
                }
                else -> {
                    shape.topLeftCorner
                }
            }
            val ot = cornerPaths[n]
            // Each corner is built as a 90-degree turn, with its size resolved against the frame.
            corner.getCornerPath(ot, 90.0f, interpolation, linear.getCornerSize(frame))

            val next = (n + 1) % 4
            // Rotation is 90 times the next index: top right 90, bottom right 180, bottom left
            // 270, top left 360.
            val ang = (90 * next).toFloat()
            cornerTransforms[n].reset()
            when (n) {
                // The corner transform is anchored at the frame corner that matches this slot.
                0 -> point.set(frame.right, frame.top)
                1 -> point.set(frame.right, frame.bottom)
                2 -> point.set(frame.left, frame.bottom)
                else -> point.set(frame.left, frame.top)
            }
            cornerTransforms[n].setTranslate(point.x, point.y)
            cornerTransforms[n].preRotate(ang)
            val cornerEnd = cornerPaths[n]
            // The corner's end, mapped into frame coordinates, becomes the origin of the following
            // edge, which shares the corner's rotation.
            points[0] = cornerEnd.endX
            points[1] = cornerEnd.endY
            cornerTransforms[n].mapPoints(points)
            edgeTransforms[n].reset()
            edgeTransforms[n].setTranslate(points[0], points[1])
            edgeTransforms[n].preRotate(ang)
            n += 1
        }
        var r = 0
        // Second pass: join corners and edges into one outline, in the same clockwise order.
        while (r < 4) {
            val ot = cornerPaths[r]
            points[0] = 0.0f
            points[1] = ot.startY
            cornerTransforms[r].mapPoints(points)
            // The outline starts at the first corner's mapped start, and each later corner is
            // joined to the previous edge's end with a line.
            if (r == 0) {
                realShadowpath.moveTo(points[0], points[1])
            } else {
                realShadowpath.lineTo(points[0], points[1])
            }
            cornerPaths[r].applyToPath(cornerTransforms[r], realShadowpath)
            if (shadowListener != null) {
                val own = cornerPaths[r]
                val matrix = cornerTransforms[r]
                shadowListener.onCornerPathCreated(own, matrix, r)
            }
            val edgePath = dayCallback as Path
            val edgeShape = weekendSpan as ShapePath
            val next6 = (r + 1) % 4
            val cornerEnd = cornerPaths[r]
            points[0] = cornerEnd.endX
            points[1] = cornerEnd.endY
            cornerTransforms[r].mapPoints(points)
            val nextPoints = scaleSpan as FloatArray
            val own3 = cornerPaths[next6]
            nextPoints[0] = 0.0f
            nextPoints[1] = own3.startY
            cornerTransforms[next6].mapPoints(nextPoints)
            // Edge length is the gap from this corner's end to the next corner's start, less 0.001
            // and never below zero: an end at (100, 10) and a next start at (100, 90) give 79.999.
            val distance = Math.hypot((points[0] - nextPoints[0]).toDouble(), (points[1] - nextPoints[1]).toDouble()).toFloat()
            val max = Math.max(distance - 0.001f, 0.0f)
            val n2 = cornerPaths[r]
            points[0] = n2.endX
            points[1] = n2.endY
            cornerTransforms[r].mapPoints(points)
            // This is the distance from the frame center along one axis: horizontal for slots 1
            // and 3, vertical for 0 and 2.
            val abs = if (r == 1 || r == 3) Math.abs(frame.centerX() - points[0]) else Math.abs(frame.centerY() - points[1])
            edgeShape.reset(0.0f, 0.0f, 270.0f, 0.0f)
            // Edges follow their corner: slot 0 (top right) leads into the right edge, 1 into the
            // bottom, 2 into the left and 3 into the top.
            val edgeTreatment = when (r) {
                1 -> shape.bottomEdge
                2 -> shape.leftEdge
                3 -> shape.topEdge
                else -> shape.rightEdge
            }
            edgeTreatment.getEdgePath(max, abs, interpolation, edgeShape)
            edgePath.reset()
            edgeShape.applyToPath(edgeTransforms[r], edgePath)
            // An edge that runs into a corner is only drawn outside the bounds.
            if (!pathOverlapsCorner(edgePath, r) && !pathOverlapsCorner(edgePath, next6)) {
                edgeShape.applyToPath(edgeTransforms[r], realShadowpath)
            } else {
                // Only the part of the edge outside the frame is kept, collected in a separate
                // path that starts at the edge's mapped start.
                edgePath.op(edgePath, boundsPath, Path.Op.DIFFERENCE)
                points[0] = 0.0f
                points[1] = edgeShape.startY
                edgeTransforms[r].mapPoints(points)
                overlappedEdgePath.moveTo(points[0], points[1])
                edgeShape.applyToPath(edgeTransforms[r], overlappedEdgePath)
            }
            if (shadowListener != null) {
                val matrix = edgeTransforms[r]
                shadowListener.onEdgePathCreated(edgeShape, matrix, r)
            }
            r++
        }
        // Both outlines are closed, and any clipped edges are unioned in so they extend past the
        // frame.
        realShadowpath.close()
        overlappedEdgePath.close()
        if (!overlappedEdgePath.isEmpty) realShadowpath.op(overlappedEdgePath, Path.Op.UNION)
    }

    /**
     * Runs the load on the IO dispatcher, sorts by lexorank ascending, and maps each filter to a
     * CustomPlanTreeInfo with display titles; the resulting list is returned cast to Serializable.
     */
    suspend fun loadFilters(): Serializable {
        val loader = (formatter as FiltersSetup)
        val loaded = withContext(Dispatchers.IO) { AppStartupTask(10, loader).invoke() }
        val listOfTagFilter = (loaded as Iterable<*>)
        val iterableOfTagFilter = listOfTagFilter.sortedBy { (it as FilterInfo).lexorank } as Iterable<*>
        val tmapp = ArrayList<Any?>(CollectionUtils.R(iterableOfTagFilter, 10))
        for (element in iterableOfTagFilter) {
            val item = element as FilterInfo
            val spi = (lazyHolder as FilterTitleFormatter)
            val device_uuid = item.filterId
            var modality = item.title
            val hashCode = device_uuid.hashCode()
            val setout = FilterType.FILTER_CALENDAR_TITLE
            val linear = FilterType.FILTER_ALL_TITLE
            // Built-in filters get localized titles; other keys keep their stored title.
            val showSeconds: String?
            val showMinutes: String? = when (hashCode) {
                -178324674 -> if (device_uuid == "calendar") spi.format(setout) else modality
                3343801 -> if (device_uuid == "main") spi.format(linear) else modality
                110534465 -> if (device_uuid == "today") spi.format(FilterType.FILTER_TODAY_TITLE) else modality
                else -> modality
            }
            // The short title matches the long one except for today, which uses its short form;
            // each hash branch is confirmed with equals, so an id that only shares a hash code
            // keeps its stored title.
            showSeconds = when (hashCode) {
                -178324674 -> if (device_uuid == "calendar") spi.format(setout) else modality
                3343801 -> if (device_uuid == "main") spi.format(linear) else modality
                110534465 -> if (device_uuid == "today") spi.format(FilterType.FILTER_TODAY_TITLE_SHORT) else modality
                else -> modality
            }
            // Only the calendar filter is marked not removable.
            val removable = when (device_uuid) {
                "calendar" -> false
                else -> true
            }
            // False for the three built-in ids, true for every other id.
            val isDefault = when (device_uuid) {
                "main" -> false
                "calendar" -> false
                "today" -> false
                else -> true
            }
            // Color and lexorank carry over unchanged from the loaded filter.
            tmapp.add(CustomPlanTreeInfo(showMinutes, showSeconds, device_uuid, removable, isDefault, item.color, item.lexorank))
        }
        return tmapp as Serializable
    }

    /**
     * Reloads the full list instead of reading the current state, so the selection and the list
     * come from one fresh load; an unknown key leaves the selection as it was, but the list is
     * still replaced.
     */
    suspend fun selectFilter(key: String) {
        val planTrees = this.loadFilters() as List<*>
        val triple = planTrees.find {
            (it as CustomPlanTreeInfo).planTreeId == key
        } as CustomPlanTreeInfo?
        if (triple != null) {
            val selected = scaleSpan as ObservableState
            // The compare-and-set loop retries until no other writer changed the value between the
            // read and the write; the new value does not depend on the old one.
            do {
                val current = selected.value
            } while (!selected.compareAndSet(current, triple))
        }
        // The list is written after the selection, so observers of the list may briefly see a new
        // selection paired with the old list.
        val filters = boldSpan as ObservableState
        do {
            val current = filters.value
        } while (!filters.compareAndSet(current, planTrees))
        return
    }
}

/*
 * Wraps one object in value and serves many roles, with each method casting value to the single
 * type it works on, so the holder must be built around a matching object. The label constructor
 * creates that object empty, such as a keyed registry, list, stack, formatter or factory; the
 * other constructors take a view or any object. dispatch and addListener share per-key circular
 * listener lists in the registry, addPiece uses the stack, applyTo reads the list and format uses
 * the formatter. Other methods forward to a wrapped builder, session, host or reporter, and
 * several callbacks ignore their input.
 */
package unnamed

import android.graphics.Path
import android.os.Build
import android.util.Log
import android.view.View

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Stack
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.format.TitleFormatter
import javax.inject.Provider

import org.json.JSONException
import org.json.JSONObject

/**
 * Which interface methods work depends on the runtime type of value. The empty overrides,
 * createHandler and isActive return fixed results and never touch it.
 */
class ValueHolder : Lookup, TitleFormatter, Encoder, EngineFactory, Transformer, Provider<Any?>, Handler, Releasable, Observer, Builder {
    /**
     * Every casting method below reads this field, so a call fails with a cast error if it holds a
     * different type.
     */
    @JvmField
    var value: Any? = null

    /** a persistent map change's size delta */
    @JvmField
    var delta: Int = 0

    /**
     * The label chooses the starting object for the method that will use it. For example, 12 gives
     * the registry used by dispatch and addListener, 22 gives the stack for addPiece, 6 gives the
     * list for applyTo, and 9 gives the formatter for format. Labels without a branch build a
     * composite factory.
     */
    constructor(label: Int) {
        value = when (label) {
            4 -> AtomicReference<Any?>(null)
            6 -> ArrayList<Any?>()
            9 -> {
                DateFormatter.ISO_LOCAL_DATE
                val builder = DateFormatterBuilder()
                builder.appendPattern("LLLL yyyy")
                // The locale is read once here, so a later change of the default locale does not
                // affect this formatter.
                builder.toFormatter(Locale.getDefault())
            }
            12 -> KeyedRegistry()
            16 -> charArrayOf('0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q','r','s','t','u','v','w','x','y','z')
            22 -> Stack<Any?>()
            else -> {
                ProtoRuntime.instance
                // The factory is loaded by reflection, and invoke gets null because getInstance is
                // called without a receiver. Any Exception, such as a missing class or method or a
                // failed cast, selects FALLBACK_FACTORY so construction still succeeds.
                val descriptorFactory: MessageInfoFactory = try {
                    val factoryClass = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                    val getInstance = factoryClass.getDeclaredMethod("getInstance")
                    getInstance.invoke(null) as MessageInfoFactory
                } catch (e: Exception) {
                    FALLBACK_FACTORY
                }
                val composite = CompositeFactory()
                composite.factories = arrayOf<MessageInfoFactory>(Factory.primary, descriptorFactory)
                Encodings.charset
                composite
            }
        }
    }

    /**
     * On SDK 30 and above the handle is a ModernViewHandle whose view field is also set. Earlier
     * versions get a LegacyViewHandle.
     */
    constructor(view: View) {
        if (Build.VERSION.SDK_INT >= 30) {
            val handle = ModernViewHandle(20, view)
            handle.view = view
            value = handle
        } else {
            value = LegacyViewHandle(20, view)
        }
    }

    /**
     * Stores the argument unchanged, including null.
     */
    constructor(o: Any?) {
        value = o
    }

    /**
     * Leaves value null, so any method that casts value to a non-null type fails on a holder made
     * this way.
     */
    constructor()

    companion object {
        @JvmField
        var sharedInstance: ValueHolder? = null

        @JvmField
        val DEFAULT_OPTIONS = Options(0, false, false, 0, 0)

        @JvmField
        val FALLBACK_FACTORY = Factory(1)

        // Synchronized on the companion: the first call creates and caches a holder with a null
        // value, and each later call returns that same holder.
        @JvmStatic
        @Synchronized
        fun getInstance(): ValueHolder {
            var current = sharedInstance
            if (current == null) {
                current = ValueHolder()
                sharedInstance = current
            }
            return current
        }

        // A null argument goes to Errors.fail, and if that call returns, the caller gets null
        // instead of a holder.
        @JvmStatic
        fun of(o: Any?): ValueHolder? {
            if (o != null) {
                return ValueHolder(o)
            }
            Errors.fail("instance cannot be null")
            return null
        }
    }

    /**
     * Returns Deleted on success or DeleteFailed with a stage and a code. value must be a
     * StorageSession.
     */
    suspend fun deleteNode(request: JsonObject): Any {
        val variant = request.get("nodeId") as? JsonPrimitive
        val nodeId: String? = when {
            variant != null -> if (variant.isString) variant.content else null
            else -> null
        }
        // The request must have exactly one key, nodeId, holding a non-blank string. For example,
        // {"nodeId":"a","x":1}, {"nodeId":5} and {"nodeId":" "} each fail validation.
        if (request.keys != setOf("nodeId") || nodeId == null || nodeId.isBlank()) {
            return DeleteFailed("validation", "INVALID_ARGUMENTS")
        }
        // A cancelled coroutine stops here, before any command is enqueued.
        coroutineContext.ensureActive()
        try {
            CatalogKey.validate(nodeId)
            // The command is enqueued without a completion deferred, and the handle's own result
            // is awaited.
            val pending = (value as StorageSession).enqueueCommand(DeleteSubtreeOperation("main", nodeId), null).result
            return when (val outcome = pending.await()) {
                is CommandApplied -> Deleted(nodeId)
                is CommandFailed -> DeleteFailed("delete", outcome.rejection.name)
                else -> throw NoWhenBranchMatchedException()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the general catch below cannot turn it into an error
            // result. Any other failure, including one from CatalogKey.validate, becomes
            // INTERNAL_ERROR.
            throw e
        } catch (e: Exception) {
            return DeleteFailed("delete", "INTERNAL_ERROR")
        }
    }

    override fun onAttach(name: RelativeName, classId: KotlinClassId, entryName: RelativeName) { }

    fun flush() {
        val pipeline = value as Pipeline
        pipeline.sink.flush()
    }

    /**
     * Unknown names and arguments of the wrong type are ignored. "k" maps an int through
     * Kind.byId, so an unknown id becomes Kind.UNKNOWN. "xs" ignores empty strings, and "pn" is
     * accepted with no effect.
     */
    override fun setProperty(name: RelativeName, argument: Any?) {
        val reader = value as HeaderReader
        when (name.asString()) {
            "k" -> {
                if (argument is Int) {
                    reader.kind = (Kind.byId.get(argument) as Kind?) ?: Kind.UNKNOWN
                }
            }
            "mv" -> {
                if (argument is IntArray) reader.version = argument
            }
            "xs" -> {
                if (argument is String && argument.isNotEmpty()) reader.extraText = argument
            }
            "xi" -> {
                if (argument is Int) reader.extraInt = argument
            }
            "pn" -> {

            }
        }
    }

    @Throws(JSONException::class)
    override fun parseSettings(obj: JSONObject): Settings {
        // getInt throws JSONException when settings_version is missing. Only version 3 gets the V3
        // transform; any other version, such as 2, logs an error and parses with the default
        // transform.
        val i = obj.getInt("settings_version")
        val transform: SettingsTransform =
            if (i != 3) {
                Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version $i. Using default settings values.", null)
                DefaultSettingsTransform(18)
            } else {
                SettingsV3Transform(1)
            }
        return transform.parse(value as SettingsContext, obj)
    }

    /**
     * Walks the circular list for the key from head._next back to head and calls only ListenerNode
     * entries. A throwing listener does not stop the walk: the first throwable is rethrown after
     * the loop, and later ones are attached to it as suppressed. A key with no list does nothing.
     */
    fun dispatch(key: Key, event: Any?) {
        val head: Node? = (value as KeyedRegistry).get(key) as ListHead?
        var error: Throwable? = null
        if (head != null) {
            var node = head._next as Node
            while (node != head) {
                if (node is ListenerNode) {
                    try {
                        val listener = node.listener
                        ListUtils.checkArity(1, listener)
                        listener.call(event)
                    } catch (e: Throwable) {
                        if (error != null) {
                            CloseUtils.addSuppressed(error, e)
                        } else {
                            error = e
                        }
                    }
                }
                node = StreamUtils.unwrap(node._next)
            }
        }
        if (error != null) throw error
    }

    // Lock-free insertion of the listener node just before the list head.
    fun addListener(key: Key, listener: Callback) {
        val node: Node = ListenerNode(listener)
        val head: Node = (value as KeyedRegistry).getOrCreate(key, HeadFactory(25)) as ListHead
        // If head._prev is not a removed marker but its next link no longer points at head, the
        // back pointer is stale, so fixPrev repairs it and the loop reads it again.
        while (true) {
            val current = head._prev
            if (current !is RemovedMarker) {
                val candidate = current as Node
                if (candidate._next !== head) {
                    head.fixPrev(candidate)
                    continue
                }
            }
            val prev = current as Node
            // The new node's links are set before the CAS below publishes it, so a dispatch that
            // reaches it through prev._next finds valid links.
            Node.PREV_UPDATER.lazySet(node, prev)
            Node.NEXT_UPDATER.lazySet(node, head)
            do {
                val unsafe = UnsafeAccess.unsafe
                val nextOffset = Node.NEXT_OFFSET
                // Swinging prev._next from head to the node makes it visible to forward walks. If
                // this CAS fails, the inner loop retries only while prev._next still equals head;
                // otherwise the outer loop re-reads head._prev.
                if (unsafe.compareAndSwapObject(prev, nextOffset, head, node)) {
                    while (true) {
                        val headPrev = head._prev
                        // After linking, the code tries to point head._prev at the node. It gives
                        // up if head is marked removed or another node has been inserted after
                        // this one.
                        if (headPrev is RemovedMarker || node._next !== head) {
                            return
                        }
                        do {
                            val prevUnsafe = UnsafeAccess.unsafe
                            val prevOffset = Node.PREV_OFFSET
                            if (prevUnsafe.compareAndSwapObject(head, prevOffset, headPrev, node)) {
                                // If the node was removed right after becoming head._prev, fixPrev
                                // repairs head's back pointer.
                                if (node._next is RemovedMarker) {
                                    head.fixPrev(headPrev as Node)
                                }
                                return
                            }
                        } while (prevUnsafe.getObjectVolatile(head, prevOffset) === headPrev)
                    }
                }
            } while (unsafe.getObjectVolatile(prev, nextOffset) === head)
        }
    }

    override fun createHandler(classId: KotlinClassId, name: RelativeName): Handler? {
        return null
    }

    /**
     * The name is encoded with false and each value with true. Every item must be a String, and
     * the list is presized from the iterable, using 10 when no size is known.
     */
    override fun appendAll(name: String, values: Iterable<*>) {
        val builder = value as ValuesBuilder
        val encodedName = TextEncoder.encode(name, false)
        val collectionSizeOrDefault = 10
        val arrayList: ArrayList<String> = ArrayList<String>(Sizes.sizeOrDefault(values, collectionSizeOrDefault))
        for (item in values) {
            arrayList.add(TextEncoder.encode(item as String, true))
        }
        builder.appendAll(encodedName, arrayList)
    }

    override fun onStateChanged(state: Int) { }

    override fun build(): Values {
        return Decoders.decode(value as ValuesBuilder)
    }

    override fun accept(item: Item) {
        (value as ItemSink).put(item)
    }

    override fun openStream(name: String): StreamHandle {
        return DefaultStreamHandle((value as StreamSource).open())
    }

    override fun onPositionChanged(position: Int) { }

    override fun get(): Any? {
        return value
    }

    override fun onProgress(position: Int, fraction: Float) { }

    /**
     * Decodes the builder again on each call, as build does, and returns the names of the decoded
     * map.
     */
    override fun keySet(): Set<*> {
        return (Decoders.decode(value as ValuesBuilder) as ValueMap).names()
    }

    /**
     * Mutating commands for the "calendar" name are rejected at once as unsupported. A
     * StorageSession engine gets the request enqueued and possibly tracked. Any other engine is
     * asked directly; if it returns null, the fallback is tried, and otherwise the request is
     * reported and a completed RUNTIME_NOT_READY failure is returned.
     */
    override fun create(request: NamedValue): Deferred<*>? {
        val host = value as EngineHost
        val engine = host.engine
        if (request.getName() == "calendar" && (request is CreateAction || request is SetTextCommand || request is SetCheckedCommand
                    || request is DeleteSubtreeOperation || request is MoveCommand || request is SetPriorityCommand || request is RemoveOperation || request is TryRemoveOperation)) {
            return CompletableDeferred(CommandFailed(CommandStatus.UNSUPPORTED_OPERATION))
        }
        val storage = engine as? StorageSession
        var call: CommitHandle? = null
        if (storage != null) {
            val deferred = CompletableDeferred<CommitReport?>()
            val submitted = storage.enqueueCommand(request, deferred)
            call = submitted
        }
        if (call != null) {
            val tracker = host.tracker
            if (tracker != null) {
                val id = (host.sequence.next() as Number).toLong()
                val tracked = HistoryRequest(call, id)
                val counts = tracker.counts
                var current: Any?
                var updated: Map<*, *>
                // Increments the pending count for this id atomically.
                do {
                    current = counts.value
                    @Suppress("UNCHECKED_CAST")
                    val map = current as Map<Any?, Any?>
                    val count = ((map[id] ?: 0) as Number).toInt() + 1
                    // This is a copy-on-write increment retried by CAS, so a concurrent update is
                    // never lost. For example, counts {7=1} with id 7 becomes {7=2}, and an empty
                    // map becomes the singleton {7=1}.
                    updated = if (map.isEmpty()) {
                        Collections.singletonMap(id, count)
                    } else {
                        val copy = LinkedHashMap<Any?, Any?>(map)
                        copy.put(id, count)
                        copy
                    }
                } while (!counts.compareAndSet(current, updated))
                // trySend does not suspend. If the queue is closed, the id is cancelled, and the
                // tracker restarts when that id is the active one.
                if (tracker.queue.trySend(tracked).isClosed) {
                    tracker.cancel(id)
                    if (id == tracker.active.id) tracker.restart()
                }
            }
            return call.result
        }
        val result = engine.create(request)
        if (result == null) {
            val fallback = host.fallback
            if (fallback != null) {
                val other = fallback.get()
                if (other != null) {
                    return other.create(request)
                }
            }
            val reason: CommandStatus = CommandStatus.RUNTIME_NOT_READY
            val failure = CommandFailed(reason)
            host.reporter.report(request, reason)
            return CompletableDeferred(failure)
        }
        return result
    }

    override fun onEnd() { }

    override fun onClassLiteral(name: RelativeName, literal: ClassLiteral) { }

    /**
     * "d1" and "d2" get an ArrayCollector with index 0 and 1 respectively, and any other name gets
     * no handler.
     */
    override fun createArrayHandler(name: RelativeName): ArrayHandler? {
        val s = name.asString()
        return when {
            "d1" == s -> ArrayCollector(this, 0)
            "d2" == s -> ArrayCollector(this, 1)
            else -> null
        }
    }

    override fun isActive(): Boolean {
        return false
    }

    /**
     * value must be a CrashReporter. Null settings log a warning and skip sending. Otherwise the
     * controller is prepared, reports are handed to the sender with the background executor, and
     * completion is completed. Both paths return a task already completed with null.
     */
    override fun apply(result: Any?): Task<*> {
        val settings = result as Settings?
        val reporter = value as CrashReporter
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult(null)
        }
        val controller = reporter.controller as CrashController
        CrashController.defaults
        controller.prepare()
        controller.reportSender.sendReports(null, controller.backgroundWorker.executor as WorkExecutor)
        controller.completion.complete(null)
        return Tasks.forResult(null)
    }

    override fun format(day: CalendarDay): CharSequence {
        // One is added to day.month before building the LocalDate, so a month value of 0 becomes
        // month 1.
        return (value as DateFormatter).format(java.time.LocalDate.of(day.year, day.month + 1, day.day))
    }

    /**
     * Applies trims from the last segment to the first and skips null or hidden ones. start and
     * end are divided by 100, and offset is divided by 360. For example, 25, 75 and 90 become
     * 0.25, 0.75 and 0.25.
     */
    fun applyTo(path: Path) {
        val segments = value as ArrayList<*>
        for (i in segments.size - 1 downTo 0) {
            val segment = segments[i] as TrimSegment?
            PathUtils.matrix
            if (segment != null && !segment.hidden) {
                val start = segment.start.floatValue() / 100.0f
                val end = segment.end.floatValue() / 100.0f
                val offset = segment.offset.floatValue() / 360.0f
                PathUtils.trim(path, start, end, offset)
            }
        }
    }

    // Pushes a piece onto the balancing stack, merging smaller ropes as needed.
    fun addPiece(piece: ByteSequence) {
        if (piece.isBalanced()) {
            val size = piece.size()
            val lengths = RopeSequence.LENGTHS
            // A miss returns -(insertion point) - 1, which is converted into the index of the
            // largest entry not above size. For example, a size between LENGTHS[2] and LENGTHS[3]
            // yields -4, so depth becomes 2, and an exact match keeps its index.
            var depth = Arrays.binarySearch(lengths, size)
            if (depth < 0) {
                depth = -(depth + 1) - 1
            }
            val limit = lengths[depth + 1]
            @Suppress("UNCHECKED_CAST")
            val stack = value as Stack<ByteSequence>
            // When the top entry is shorter than the next length bound, it is merged rather than
            // left beside the piece. Entries shorter than lengths[depth] are first folded onto its
            // left, then it is joined with the piece. Deeper entries always end up on the left,
            // which keeps byte order.
            if (!stack.isEmpty() && stack.peek().size() < limit) {
                val smallerLimit = lengths[depth]
                var left: ByteSequence = stack.pop()
                while (!stack.isEmpty() && stack.peek().size() < smallerLimit) {
                    val next = stack.pop()
                    left = RopeSequence(next, left)
                }
                var rope = RopeSequence(left, piece)
                // The combined rope keeps absorbing stack entries shorter than the bound one step
                // above its own total length, and stops at the first entry that is long enough.
                while (!stack.isEmpty()) {
                    val ropeLengths = RopeSequence.LENGTHS
                    var index = Arrays.binarySearch(ropeLengths, rope.totalLength)
                    if (index < 0) {
                        index = -(index + 1) - 1
                    }
                    index++
                    val nextLimit = ropeLengths[index]
                    if (stack.peek().size() >= nextLimit) {
                        break
                    }
                    val next = stack.pop()
                    rope = RopeSequence(next, rope)
                }
                stack.push(rope)
                return
            }
            stack.push(piece)
            return
        }
        // An unbalanced rope is split, and its left half is added before its right half, so order
        // is kept. Any other unbalanced type is rejected.
        if (piece is RopeSequence) {
            this.addPiece(piece.left)
            this.addPiece(piece.right)
            return
        }
        val typeName = piece.javaClass.toString()
        Failures.illegalArgument(StringBuilders.appendBoth(StringBuilder(typeName.length + 49), "Has a new type of ByteString been created? Found ", typeName))
    }
}

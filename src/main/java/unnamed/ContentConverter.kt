/*
 * Gathers many unrelated behaviours behind one class. The constructor picks an integer `kind` and
 * fills the two untyped slots `first` and `second` with that kind's state. The stateful methods
 * cast those slots back to the types their kind's constructor stored, so a method called on an
 * instance built for another kind fails with a cast or null error. The behaviours are
 * fragment-lifecycle dispatch, loader dumps, HTTP statement execution with job cleanup,
 * transport-backend lookup from manifest metadata, a persisted installation JSON file, JSON option
 * encoding, extension-field writing, journal appends with retries, stack-trace trimming, emoji
 * spans and body (de)serialization. Most type-system overrides hold no state and pass straight
 * through to `TypeOps`, with `this` as context where one is needed.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.util.SparseIntArray
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared implementation whose behaviour depends on [kind]; [first] and [second] hold the state of that kind.
 */
class ContentConverter : TypeSystemView, ClassDataSource, InstanceFactory, StackTraceTrimmer, EmojiCallback,
    TypeCheckerView {

    /**
     * Set once by a constructor and never reassigned, so it fixes which method group may be used:
     * for example 6 holds gradient colors and stops, 8 an HTTP statement, 14 a loader manager and
     * 22 a name=value collector.
     */
    val kind: Int
    /**
     * Its runtime type depends on `kind`. It is reassigned after construction by `getDataFile`,
     * which caches the file, and by `handleEmoji`, which creates the spannable on first use.
     */
    var first: Any? = null
    /**
     * Its runtime type also depends on `kind`. `getBackend` fills it lazily with the backend map,
     * and `writeUntil` moves it forward to the next pending extension entry.
     */
    var second: Any? = null

    /**
     * Preallocates state only for the kinds listed here. Any other value, including kinds that the
     * other constructors use, gets two empty `SparseIntArray`s, which is the shape `clear()` casts
     * `first` to.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {
                first = ArrayList<Any?>(0)
                second = ArrayList<Any?>(0)
            }
            15 -> {
                // With no fixed result stored, `resolve` returns null for this instance.
                first = ParamBuffer(0)
                second = null
            }
            // Kind 20 leaves both slots null.
            20 -> {
            }
            24 -> {
                first = AtomicInteger()
                second = AtomicInteger()
            }
            else -> {
                first = SparseIntArray()
                second = SparseIntArray()
            }
        }
    }

    /**
     * Stores the three values as given, without checking that they match the types that this
     * kind's methods will cast to.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The collector kind: `add` appends "name=value" strings to `first`, and `toString` puts the
     * simple class name of `owner` in front of them.
     */
    constructor(owner: Any?) {
        kind = 22
        second = owner
        first = ArrayList<String>()
    }

    /**
     * Used by `areEqualTypeConstructors`, which reads `first` as a nullable map, so a null
     * `matching` there only turns off the map lookup.
     */
    constructor(matching: HashMap<*, *>, equality: ConstructorEquality) {
        kind = 25
        first = matching
        second = equality
    }

    /**
     * Builds one `SerializationExtension` per entry of `ExtensionProviders.all`, each from the
     * same `format`. For example, three providers give a three-element list, and `serialize` and
     * `deserialize` try the list in that order.
     */
    constructor(format: TextFormatAdapter) {
        kind = 13
        first = format
        val providers = ExtensionProviders.all
        val list = ArrayList<SerializationExtension>()
        for (provider in providers as Iterable<ExtensionProvider>) {
            list.add(SerializationExtension(format))
        }
        second = list
    }

    /**
     * `getTrimmedStackTrace` consults `strategies` first and uses the `MiddleOutTrimmer(25)` in
     * `second` only when the trace is still too long.
     */
    constructor(strategies: Array<StackTraceTrimmer>) {
        kind = 19
        first = strategies
        second = MiddleOutTrimmer(25)
    }

    /**
     * `logger` receives the per-attempt failure messages from `append`. The holder gives both
     * `append` and `runStoreTask` the same store. `checks` is not kept.
     */
    constructor(store: JournalStore, logger: MainThreadPoster, checks: Checks) {
        kind = 10
        first = logger
        second = StoreHolder(store)
    }

    /**
     * The template is copied into a fresh builder on each execution, so one statement can be run
     * several times against `client`.
     */
    constructor(template: RequestTemplate, client: ClientRef) {
        kind = 8
        first = template
        second = client
    }

    /**
     * `resolveWith` fills the buffer in `first` and then returns `result` through `resolve`.
     */
    constructor(result: FixedResult) {
        kind = 15
        first = ParamBuffer(0)
        second = result
    }

    /**
     * Fetches the `LoaderViewModel` from `store` under a key built from its qualified class name.
     * The same store and class therefore always yield the same instance, and a class without a
     * qualified name throws `IllegalArgumentException`.
     */
    constructor(owner: LoaderOwner, store: ModelStore) {
        kind = 14
        first = owner
        val provider = ModelProvider(store, LoaderViewModel.FACTORY, EmptyExtras.INSTANCE)
        val modelClass = LoaderViewModel::class
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key is the fixed prefix followed directly by the qualified class name, with no
        // separator between them.
        second = provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className) as LoaderViewModel
    }

    /**
     * The lifecycle-dispatch kind: the copy-on-write list holds registered callbacks, so iterating
     * it sees a snapshot even while other threads register.
     */
    constructor(manager: FragmentManagerRef) {
        kind = 2
        first = CopyOnWriteArrayList<Any?>()
        second = manager
    }

    /**
     * `second` starts null and serves as the not-yet-loaded marker for the backend map in
     * `getBackend`.
     */
    constructor(context: Context) {
        kind = 17
        second = null
        first = context
    }

    /**
     * `second` is a memoized nullable function whose storage is labelled with the given
     * description. Its results are computed once per key and then reused.
     */
    constructor(nullabilityStates: Map<*, *>) {
        kind = 21
        first = nullabilityStates
        second = LockedStorage("Java nullability annotation states").memoizedNullable(IndexedFunction(22, this))
    }

    /**
     * Copies the values pair by pair. `stops` must have at least as many elements as `colors`, or
     * indexing throws, and their elements must be `Int` and `Float`, or the casts fail.
     */
    constructor(colors: ArrayList<*>, stops: ArrayList<*>) {
        kind = 6
        val size = colors.size
        first = IntArray(size)
        second = FloatArray(size)
        // Example: colors [red, blue] with stops [0.2, 0.8] give `first` = [red, blue] and
        // `second` = [0.2, 0.8], both of length 2.
        for (i in 0 until size) {
            (first as IntArray)[i] = colors[i] as Int
            (second as FloatArray)[i] = stops[i] as Float
        }
    }

    /**
     * Two colors spread evenly: the start at position 0 and the end at position 1.
     */
    constructor(startColor: Int, endColor: Int) {
        kind = 6
        first = intArrayOf(startColor, endColor)
        second = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three colors spread evenly, with the center color at the midpoint 0.5.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        kind = 6
        first = intArrayOf(startColor, centerColor, endColor)
        second = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * `first` iterates the message's extension entries, and `second` holds the entry not yet
     * written, which `writeUntil` consumes.
     */
    constructor(message: ExtendableMessage) {
        kind = 4
        val fields = message.extensions
        val iterator = (fields.fieldMap.entries as SortedEntrySet).iterator()
        first = iterator
        // With no extensions `second` stays null, so every `writeUntil` call returns immediately.
        if (iterator.hasNext()) {
            second = iterator.next() as Map.Entry<*, *>
        }
    }

    /**
     * Only the two lists are kept; `areItemsTheSame` indexes them directly by position. The entry
     * arguments are not stored.
     */
    constructor(oldItems: List<*>, oldEntry: ListEntry, newItems: List<*>, newEntry: ListEntry) {
        kind = 1
        first = oldItems
        second = newItems
    }

    /**
     * Holds the owner together with a fresh `CapacityBuffer(25, 0)`.
     */
    constructor(owner: OwnerRef) {
        kind = 27
        first = owner
        second = CapacityBuffer(25, 0)
    }

    /**
     * Leaves `first` null. `getDataFile` and `handleEmoji` both treat a null `first` as "not yet
     * created" and fill it on first use.
     */
    constructor(kind: Int, second: Any?) {
        this.kind = kind
        this.second = second
    }

    /**
     * Only kinds 8, 14, 22 and 28 have their own format; every other kind falls back to the
     * default object string.
     */
    override fun toString(): String = when (kind) {
        8 -> "HttpStatement[" + (first as RequestTemplate).url + "]"
        14 -> {
            val out = StringBuilder(128)
            out.append("LoaderManager{")
            // Output shape, for example "LoaderManager{1a2b3c in Host{4d5e6f}}": this manager's
            // identity hash comes first, in hex.
            out.append(Integer.toHexString(System.identityHashCode(this)))
            out.append(" in ")
            val value = (first as LoaderOwner).javaClass
            out.append(value.simpleName)
            out.append("{")
            // The second hash is that of the owner's class object, not of the owner instance, so
            // all owners of one class print the same value.
            out.append(Integer.toHexString(System.identityHashCode(value)))
            out.append("}}")
            out.toString()
        }
        22 -> {
            // Example: owner class `Foo` with entries "a=1" and "b=2" gives "Foo{a=1, b=2}". With
            // no entries it gives "Foo{}".
            val sb = StringBuilder(100).append(second!!.javaClass.simpleName).append('{')
            val entities = first as ArrayList<String>
            val count = entities.size
            for (i in 0 until count) {
                sb.append(entities[i])
                // The separator goes only between entries, never after the last one.
                if (i < count - 1) {
                    sb.append(", ")
                }
            }
            sb.append('}').toString()
        }
        28 -> {
            var result = "[ "
            val buffer = first as ValueRow?

            if (buffer != null) {
                // Prints exactly nine values, indices 0 through 8, so a row must have at least
                // nine.
                for (i in 0..8) {
                    result = StringBuilder(result).append(buffer.values[i]).append(" ").toString()
                }
            }

            // The row's own string comes after the bracket. A null row gives "[ ] null".
            StringBuilder(result).append("] ").append(first as ValueRow?).toString()
        }
        else -> super.toString()
    }

    companion object {
        @JvmStatic
        fun countRows(rowIndex: Int, columnIndex: Int): Int {
            var result: Int = 0
            var sequenceLength: Int = 0
            // Zero or negative `rowIndex` skips the loop, leaving only the final check.
            for (i in 0 until rowIndex) {
                sequenceLength++
                if (sequenceLength == columnIndex) {
                    result++
                    sequenceLength = 0
                } else if (sequenceLength > columnIndex) {
                    result++
                    sequenceLength = 1
                }
            }
            if ((sequenceLength + 1) > columnIndex) result++
            return result
        }

        /** Builds selection options from the JSON-quoted form of each name. */
        @JvmStatic
        fun optionsOf(vararg names: String): ContentConverter {
            // One `SegmentBuffer` is reused for every name. Each iteration drains it completely
            // with `readBytes(buffer.size)`, so the next name starts from an empty buffer.
            try {
                val encoded = arrayOfNulls<ByteSequence>(names.size)
                val buffer = SegmentBuffer()
                for (i in names.indices) {
                    val name = names[i]
                    // The replacement table is indexed by character code, so only characters below
                    // 0x80 are looked up. A null entry means the character is copied unchanged.
                    val replacements = JsonStrings.replacementChars
                    buffer.writeByte(34)
                    val length = name.length
                    var last = 0
                    for (index in 0 until length) {
                        val charAt = name[index]
                        val replacement: String?
                        if (charAt < '\u0080') {
                            replacement = replacements[charAt.code]
                            if (replacement == null) {
                                continue
                            }
                        } else if (charAt == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (charAt != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // Flushes the unescaped run before the escape. For example, for `a"b` the
                        // `a` is written, then the replacement for the quote, then `b` by the tail
                        // flush.
                        if (last < index) {
                            buffer.writeUtf8Range(last, index, name)
                        }
                        buffer.writeUtf8Range(0, replacement.length, replacement)
                        // The next run starts just after the escaped character.
                        last = index + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8Range(last, length, name)
                    }
                    buffer.writeByte(34)
                    // Consumes the leading byte written before the name, so each stored sequence
                    // holds the escaped name plus only the trailing byte.
                    buffer.readByte()
                    encoded[i] = buffer.readBytes(buffer.size)
                }
                // Keeps a copy of `names`, so later changes to the caller's array do not affect
                // the options, which are built in the same order as the names.
                return ContentConverter(11, names.clone(), SelectOptions.of(encoded))
            } catch (e: IOException) {
                // An `IOException` from the buffer is treated as impossible and surfaces as an
                // `AssertionError`.
                throw AssertionError(e)
            }
        }
    }

    override fun identicalArguments(a: SimpleTypeRef, b: SimpleTypeRef): Boolean {
        return TypeOps.identicalArguments(a, b)
    }

    /**
     * Notifies ancestors first: when a parent fragment exists, the same event goes to the parent
     * manager's dispatcher with `true`, recursing up until a manager has no parent. An empty
     * callback list then returns normally. Otherwise only the first element is examined: a null
     * element throws `NullPointerException`, and any other element goes to `Faults.fail`.
     */
    fun dispatchCreated(onlyRecursive: Boolean) {
        val parent = (second as FragmentManagerRef).parentFragment
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchCreated(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Faults.fail()
        }
    }

    override fun getParameter(constructor: ConstructorRef, index: Int): ParameterRef {
        return TypeOps.getParameter(constructor, index)
    }

    /**
     * Same parent-first walk and first-callback check as `dispatchCreated`, for the destroyed
     * event.
     */
    fun dispatchDestroyed(onlyRecursive: Boolean) {
        val parent = (second as FragmentManagerRef).parentFragment
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchDestroyed(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Faults.fail()
        }
    }

    override fun isClassTypeConstructor(constructor: ConstructorRef): Boolean {
        return TypeOps.isClassTypeConstructor(constructor)
    }

    /**
     * Reads the host context before notifying the parent. The parent-first walk and the
     * first-callback check then follow as in `dispatchCreated`.
     */
    fun dispatchPreAttached(onlyRecursive: Boolean) {
        val manager = second as FragmentManagerRef
        val context: Context = manager.host.context
        val parent = manager.parentFragment
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchPreAttached(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Faults.fail()
        }
    }

    /**
     * Both arguments must be `TypeCtor` or `require` throws `IllegalArgumentException`. They count
     * as equal if `TypeOps` says so, else if the equality strategy in `second` says so, else if
     * the matching map pairs them in either direction. For example, with {X→Y}, both (X, Y) and
     * (Y, X) return true.
     */
    override fun areEqualTypeConstructors(c1: ConstructorRef, c2: ConstructorRef): Boolean {
        require(c1 is TypeCtor)
        require(c2 is TypeCtor)
        if (!TypeOps.areEqualTypeConstructors(c1, c2)) {
            val matching = first as Map<*, *>?
            if (!(second as ConstructorEquality).areEqual(c1, c2)) {
                // A null map cannot match anything, so the method then returns false.
                if (matching != null) {
                    val matched1 = matching[c1] as TypeCtor?
                    val matched2 = matching[c2] as TypeCtor?
                    if (matched1 != null && matched1 == c2 || matched2 != null && matched2 == c1) {
                        return true
                    }
                }
                return false
            }
        }
        return true
    }

    fun dispatchDetached(onlyRecursive: Boolean) {
        val parent = (second as FragmentManagerRef).parentFragment
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchDetached(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Faults.fail()
        }
    }

    /**
     * Positions index the stored old and new lists directly. Items match when their `ListEntry`
     * keys are equal by `==`, whatever their other contents.
     */
    fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return ((first as List<*>)[oldPosition] as ListEntry).key == ((second as List<*>)[newPosition] as ListEntry).key
    }

    /**
     * Pause event, handled with the same parent-first walk and callback check as
     * `dispatchCreated`.
     */
    fun dispatchPaused(onlyRecursive: Boolean) {
        val parent = (second as FragmentManagerRef).parentFragment
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchPaused(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Faults.fail()
        }
    }

    /**
     * True only when the type's constructor is denotable and the type is not a stub type.
     */
    override fun isSingleClassifierType(type: SimpleTypeRef): Boolean {
        return TypeOps.isDenotable(kotlinTypeConstructor(type)) && !TypeOps.isStubType(type)
    }

    fun dispatchPreCreated(onlyRecursive: Boolean) {
        val parent = (second as FragmentManagerRef).parentFragment
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchPreCreated(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Faults.fail()
        }
    }

    /**
     * Checks the rigid original rather than the type itself, so a definitely-not-null wrapper
     * around a captured type also counts. A type that is not simple returns false.
     */
    override fun hasCapturedType(type: SimpleTypeRef): Boolean {
        val simple = TypeOps.asSimpleType(type)
        return (if (simple != null) TypeOps.asCapturedType(this, originalRigidType(simple)) else null) != null
    }

    fun dispatchResumed(onlyRecursive: Boolean) {
        val parent = (second as FragmentManagerRef).parentFragment
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchResumed(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Faults.fail()
        }
    }

    override fun isClassType(type: SimpleTypeRef): Boolean {
        return TypeOps.isClassTypeConstructor(TypeOps.typeConstructor(type))
    }

    fun dispatchSaveInstanceState(onlyRecursive: Boolean) {
        val parent = (second as FragmentManagerRef).parentFragment
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchSaveInstanceState(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Faults.fail()
        }
    }

    /**
     * Bounds-checked access: with two arguments, index 2 or -1 returns null instead of failing.
     */
    override fun getArgumentOrNull(type: SimpleTypeRef, index: Int): ArgumentRef? {
        if (index >= 0 && index < TypeOps.argumentsCount(type)) {
            return TypeOps.getArgument(type, index)
        }
        return null
    }

    fun dispatchStarted(onlyRecursive: Boolean) {
        val parent = (second as FragmentManagerRef).parentFragment
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchStarted(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Faults.fail()
        }
    }

    override fun getParameterVariance(parameter: ParameterRef): VarianceKind {
        return TypeOps.parameterVariance(parameter)
    }

    /**
     * Writes nothing when there are no loaders. Otherwise each loader gets a block indented under
     * `prefix`, with nested fields indented by four spaces and then two more.
     */
    fun dump(prefix: String, writer: PrintWriter) {
        val data = second as LoaderViewModel
        if (data.loaders.size <= 0) {
            return
        }

        writer.print(prefix)
        writer.println("Loaders:")
        val innerPrefix: String = "$prefix    "

        for (i in 0 until data.loaders.size) {
            val li = data.loaders.valueAt(i) as LoaderInfo
            writer.print(prefix); writer.print("  #"); writer.print(data.loaders.keys[i]); writer.print(": ")
            writer.println(li.toString())
            // `mId` is always printed as 0 and `mArgs` as null; these values do not come from the
            // loader.
            writer.print(innerPrefix); writer.print("mId="); writer.print(0); writer.print(" mArgs="); writer.println(null as Any?)
            writer.print(innerPrefix); writer.print("mLoader="); writer.println(li.loader)

            val loader = li.loader
            val loaderPrefix = "$innerPrefix  "
            writer.print(loaderPrefix); writer.print("mId="); writer.print(0); writer.print(" mListener="); writer.println(loader.listener)
            if (loader.started || loader.contentChanged) {
                writer.print(loaderPrefix); writer.print("mStarted="); writer.print(loader.started)
                writer.print(" mContentChanged="); writer.print(loader.contentChanged)
                writer.print(" mProcessingChange="); writer.println(false)
            }
            if (loader.abandoned || loader.reset) {
                writer.print(loaderPrefix); writer.print("mAbandoned="); writer.print(loader.abandoned)
                writer.print(" mReset="); writer.println(loader.reset)
            }
            if (loader.task != null) {
                writer.print(loaderPrefix); writer.print("mTask="); writer.print(loader.task)
                writer.print(" waiting="); writer.println(false)
            }
            if (loader.cancellingTask != null) {
                writer.print(loaderPrefix); writer.print("mCancellingTask="); writer.print(loader.cancellingTask)
                writer.print(" waiting="); writer.println(false)
            }

            val callbacks = li.callbacks
            if (callbacks != null) {
                writer.print(innerPrefix); writer.print("mCallbacks="); writer.println(callbacks)
                writer.print("$innerPrefix  "); writer.print("mDeliveredData="); writer.println(callbacks.deliveredData)
            }

            writer.print(innerPrefix); writer.print("mData=")
            val current = li.data
            // The `NOT_SET` sentinel is printed as null, so "never delivered" and "delivered null"
            // look the same in the dump.
            val value = if (current !== DataSentinel.NOT_SET) current else null
            val tag = StringBuilder(64)
            if (value == null) {
                tag.append("null")
            } else {
                val valueClass = value.javaClass
                tag.append(valueClass.simpleName)
                tag.append("{")
                tag.append(Integer.toHexString(System.identityHashCode(valueClass)))
                tag.append("}")
            }
            writer.println(tag.toString())
            // Prints started as true whenever `activeCount` is positive.
            writer.print(innerPrefix); writer.print("mStarted="); writer.println(li.activeCount > 0)
        }
    }

    override fun isCustomTypeVariable(type: TypeRef): Boolean {
        return type is CustomVariable
    }

    /**
     * Runs `executeUnsafe`, then `block`, and always passes the response to `cleanup`: with the
     * thrown cause if `block` fails, or with null on success. The result comes back only after the
     * response job has been joined. When `DispatchSettings.useCallContext` is set, the response
     * context must contain the call-context element or `!!` throws.
     */
    suspend fun execute(block: suspend (ResponseRef) -> Any?): Any? {
        try {
            val response = executeUnsafe()
            val result = try {
                if (DispatchSettings.useCallContext) {
                    val element = response.coroutineContext().get(ContextKeys.callContext)!!
                    SupertypePolicy.withContext(element) { block(response) }
                } else {
                    block(response)
                }
            } catch (cause: Throwable) {
                // Cleanup runs before the rethrow, so the job is cancelled with the real cause
                // rather than left running.
                cleanup(response, cause)
                throw cause
            }
            cleanup(response, null)
            return result
        } catch (cause: CancellationException) {
            // Cancellation from anywhere in the call is unwrapped by `CancellationOps.unwrap`
            // before it reaches the caller.
            throw CancellationOps.unwrap(cause)
        }
    }

    override fun visitSimpleType(type: SimpleTypeRef) {
        TypeOps.visitSimple(type)
    }

    /**
     * Executes a copy of the template, saves the call, and returns the saved call's response. The
     * original response is then cleaned up with a null cause, which completes its job.
     */
    suspend fun executeAndSave(): ResponseRef {
        try {
            val builder = RequestTemplate()
            val template = first as RequestTemplate
            builder.executionContext = template.executionContext
            // The execution context is assigned before `takeFrom` is called on the fresh builder.
            builder.takeFrom(template)
            val client = second as ClientRef
            val call = client.execute(builder) as CallRef
            val saved = CommonOps.save(call) as CallRef
            val response = saved.response()
            val original = call.response()
            // Only the original response is cleaned up here. The caller receives the saved one.
            cleanup(original, null)
            return response
        } catch (cause: CancellationException) {
            throw CancellationOps.unwrap(cause)
        }
    }

    override fun asFlexibleType(type: TypeRef): FlexibleTypeRef? {
        return TypeOps.asFlexibleType(type)
    }

    /**
     * Unlike `executeAndSave`, this marks the request with `CallKeys.skipSaveBody` and hands back
     * the live response. The caller must later pass it to `cleanup`, as `execute` does.
     */
    suspend fun executeUnsafe(): ResponseRef {
        try {
            val builder = RequestTemplate()
            val template = first as RequestTemplate
            builder.executionContext = template.executionContext
            builder.takeFrom(template)
            builder.attributes.put(CallKeys.skipSaveBody, Unit)
            val client = second as ClientRef
            val call = client.execute(builder)
            return (call as CallRef).response()
        } catch (cause: CancellationException) {
            throw CancellationOps.unwrap(cause)
        }
    }

    /**
     * Uses the lower bound of a flexible type when one exists. Otherwise the type must be simple,
     * or `!!` throws `NullPointerException`.
     */
    override fun lowerBoundIfFlexible(type: TypeRef): SimpleTypeRef {
        val flexible = TypeOps.asFlexibleType(type)
        if (flexible != null) {
            val bound = TypeOps.lowerBound(flexible)
            if (bound != null) {
                return bound
            }
        }
        return TypeOps.asSimpleType(type)!!
    }

    /**
     * Maps a backend name to a factory class name taken from manifest metadata, then creates that
     * class through its no-argument constructor. An unknown name returns null, and each listed
     * reflection failure is logged before null is returned.
     */
    fun getBackend(packageName: String): CctBackendFactory? {
        // The map of backend names to factory class names is read from the manifest only once.
        var backends = second as Map<String, String>?
        if (backends == null) {
            val context = first as Context
            var bundle: BaseBundle?
            try {
                // A missing package manager, missing service info or an unknown component all end
                // up as a null bundle.
                val packageManager: PackageManager? = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    bundle = null
                } else {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        bundle = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                bundle = null
            }
            // The empty map is cached like a real one, so a failed metadata read is not retried
            // for this instance.
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.emptyMap()
            } else {
                val map = HashMap<String, String>()
                // Example: metadata key "backend:pkg.Factory" with value "cct, other" gives
                // {"cct"→"pkg.Factory", "other"→"pkg.Factory"}. Blank parts and non-string values
                // are skipped.
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    if (value is String && key.startsWith("backend:")) {
                        for (part in value.split(",")) {
                            val name = part.trim()
                            if (name.isNotEmpty()) {
                                // `substring(8)` drops the eight characters of "backend:". If
                                // several keys list the same name, the key iterated last wins.
                                map[name] = key.substring(8)
                            }
                        }
                    }
                }
                backends = map
            }
            second = backends
        }
        // The map is already loaded at this point; names absent from it return null without any
        // reflection.
        val implementationName: String = backends!![packageName] ?: return null
        try {
            // The class is loaded, checked against `CctBackendFactory` with `asSubclass`, and then
            // created through its declared no-argument constructor.
            val factoryClass = Class.forName(implementationName)
            return factoryClass.asSubclass(CctBackendFactory::class.java).getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class " + implementationName + " is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $implementationName.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $implementationName.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $implementationName", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $implementationName", e)
        }
        return null
    }

    override fun lowerType(type: CapturedTypeRef): TypeRef? {
        return TypeOps.lowerType(type)
    }

    /**
     * Lazily resolves "PersistedInstallation.<persistenceKey>.json" in the no-backup directory,
     * with a null check both before and inside the lock on `this`. If the file is missing there, a
     * copy in the regular files directory is moved over by rename.
     */
    fun getDataFile(): File {
        if (first == null) {
            synchronized(this) {
                if (first == null) {
                    // The name depends only on the app handle's persistence key, so two handles
                    // with the same key share one file.
                    val fname = "PersistedInstallation." + (second as AppHandle).persistenceKey() + ".json"
                    val firebaseApp = second as AppHandle
                    firebaseApp.ensureNotDeleted()
                    val file = File(firebaseApp.context.noBackupFilesDir, fname)
                    first = file
                    // An existing file in the no-backup directory is returned at once, and no
                    // migration is attempted.
                    if (file.exists()) {
                        return first as File
                    }

                    val app = second as AppHandle
                    app.ensureNotDeleted()
                    val oldFile = File(app.context.filesDir, fname)
                    // Move the file from the backed-up files directory to the no-backup directory.
                    if (oldFile.exists() && !oldFile.renameTo(first as File)) {
                        Log.e(
                            "PersistedInstallation",
                            "Unable to move the file from back up to non back up directory",
                            IOException("Unable to move the file from back up to non back up directory")
                        )
                        // `first` already holds the no-backup path, so only this call returns the
                        // old file. Later calls skip the block and return the no-backup path.
                        return oldFile
                    }
                }
            }
        }

        return first as File // return persisted file name path
    }

    /**
     * Simple types use their own constructor. Other types use the constructor of their lower
     * bound, by way of `lowerBoundIfFlexible`.
     */
    override fun kotlinTypeConstructor(type: TypeRef): ConstructorRef {
        val simple = TypeOps.asSimpleType(type)
        return TypeOps.typeConstructor(simple ?: lowerBoundIfFlexible(type))
    }

    /**
     * `first` maps flat property keys to values, and `second` is the list's base key. The size is
     * read from joinKey(key, "size"), and elements from joinKey(key, "0") upward.
     */
    fun readList(): ArrayList<String> {
        val source = first as LinkedHashMap<String, String?>
        val key = second as String
        // A missing size entry throws `ConversionException`, and a non-numeric one throws
        // `NumberFormatException` from `toInt`.
        val size = source[SupertypePolicy.joinKey(key, "size")]?.toInt()
            ?: throw ConversionException(Strings.concat3("Property ", key, ".size not found."), null)
        // For example, size "2" reads the elements at indices 0 and 1 in order. A missing element
        // fails through `!!`.
        return (0 until size).mapTo(ArrayList(10)) { source[SupertypePolicy.joinKey(key, it.toString())]!! }
    }

    override fun supertypes(constructor: ConstructorRef): Collection<*> {
        return TypeOps.supertypes(constructor)
    }

    override fun isAnyConstructor(constructor: ConstructorRef): Boolean {
        return TypeOps.isAnyConstructor(constructor)
    }

    /**
     * The parameters are not read; the stored fixed result is returned as is, or null if none was
     * given.
     */
    fun resolve(params: ParamBuffer): Any? {
        return second as FixedResult?
    }

    override fun typeConstructor(type: SimpleTypeRef): ConstructorRef {
        return TypeOps.typeConstructor(type)
    }

    /**
     * Overwrites all seven fields of the single buffer in `first` on every call, so values from a
     * previous call do not survive.
     */
    fun resolveWith(x1: Float, y1: Float, startValue: Any?, endValue: Any?, x2: Float, y2: Float, weight: Float): Any? {
        val params = first as ParamBuffer
        params.x1 = x1
        params.y1 = y1
        params.startValue = startValue
        params.endValue = endValue
        params.x2 = x2
        params.y2 = y2
        params.weight = weight
        return resolve(params)
    }

    override fun captureStatus(type: CapturedTypeRef): CaptureKind {
        return TypeOps.captureStatus(type)
    }

    /**
     * Serializes the entry to JSON, writes it to a temporary file in the files directory, and
     * moves it over the data file by rename. JSON and IO failures are swallowed, including a
     * failed rename, so the caller cannot tell whether the write happened.
     */
    fun writeEntry(prefs: InstallationEntry) {
        try {
            val tempPrefs = JSONObject()

            tempPrefs.put("Fid", prefs.fid)
            // The status is stored as the number from `Strings.ordinalOf`, which `readEntry` later
            // uses as an index.
            tempPrefs.put("Status", Strings.ordinalOf(prefs.registrationStatus))
            tempPrefs.put("AuthToken", prefs.authToken)
            tempPrefs.put("RefreshToken", prefs.refreshToken)
            tempPrefs.put("TokenCreationEpochInSecs", prefs.tokenCreationEpochInSecs)
            tempPrefs.put("ExpiresInSecs", prefs.expiresInSecs)
            tempPrefs.put("FisError", prefs.fisError)

            val firebaseApp: AppHandle = second as AppHandle
            firebaseApp.ensureNotDeleted()

            // The temporary file lives in the regular files directory, while the destination comes
            // from `getDataFile`.
            val tempFile = File.createTempFile(
                "PersistedInstallation", "tmp", firebaseApp.context.filesDir
            )
            FileOutputStream(tempFile).use { tempFileStream ->
                tempFileStream.write(tempPrefs.toString().toByteArray(Charset.forName("UTF-8")))
            }
            // The destination is resolved here, so a first write can also trigger the migration in
            // `getDataFile`.
            if (!tempFile.renameTo(getDataFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (ignored: JSONException) {
        } catch (ignored: IOException) {
        }
    }

    /**
     * True when the two bounds differ in marked nullability: T..T? gives true. A non-flexible type
     * has both bounds equal to itself and gives false.
     */
    override fun hasFlexibleNullability(type: TypeRef): Boolean {
        return TypeOps.isMarkedNullable(lowerBoundIfFlexible(type)) != TypeOps.isMarkedNullable(upperBoundIfFlexible(type))
    }

    /**
     * Empties only the sparse array in `first`; `second` is left unchanged.
     */
    fun clear() {
        (first as SparseIntArray).clear()
    }

    override fun isDefinitelyNotNullKotlinType(type: TypeRef): Boolean {
        val simple = TypeOps.asSimpleType(type)
        return (if (simple != null) TypeOps.asDefinitelyNotNullType(simple) else null) != null
    }

    /**
     * Runs a `StoreTask` on the store's executor in the store's scope and returns the executor's
     * result.
     */
    suspend fun runStoreTask(): Any? {
        val store = (second as StoreHolder).store
        return store.executor.execute(store.scope, StoreTask(1, null, store))
    }

    override fun isIntersectionConstructor(constructor: ConstructorRef): Boolean {
        return TypeOps.isIntersection(constructor)
    }

    /**
     * The state is built with all three flags set, with `this` as the type-system context, and
     * with the default refiner and preparator.
     */
    fun newTypeCheckerState(): CheckerState {
        return CheckerState(true, true, true, this, Refiner.DEFAULT, Preparator.DEFAULT)
    }

    override fun originalType(type: SimpleTypeRef): SimpleTypeRef {
        return TypeOps.originalType(type)
    }

    override fun asSimpleType(type: TypeRef): SimpleTypeRef? {
        return TypeOps.asSimpleType(type)
    }

    /**
     * Unwraps a definitely-not-null type to its original when it has one. Any other type must
     * already be a `RigidTypeRef`, or the cast fails.
     */
    fun originalRigidType(type: SimpleTypeRef): RigidTypeRef {
        val notNull = TypeOps.asDefinitelyNotNullType(type)
        if (notNull != null) {
            val original = notNull.original
            if (original != null) {
                return original
            }
        }
        return type as RigidTypeRef
    }

    override fun asCapturedType(type: SimpleTypeRef): CapturedTypeRef? {
        return TypeOps.asCapturedType(this, originalRigidType(type))
    }

    /**
     * Reads the data file into an `InstallationEntry`. A missing, unreadable or invalid file
     * becomes an empty JSON object, so every field falls back to its default: null strings, status
     * 0 and zero times.
     */
    fun readEntry(): InstallationEntry? {
        val inputStream = ByteArrayOutputStream()
        // The file is read in 16384-byte chunks until `read` returns a negative count, so files
        // larger than one chunk are read whole.
        val buffer = ByteArray(16384)
        var jsonObject: JSONObject? = null

        try {
            FileInputStream(getDataFile()).use { fileInputStream ->
                while (true) {
                    val bytesRead = fileInputStream.read(buffer, 0, buffer.size)
                    if (bytesRead < 0) {
                        break
                    }
                    inputStream.write(buffer, 0, bytesRead)
                }

                // The JSON is parsed inside `use`, before the stream is closed.
                jsonObject = JSONObject(inputStream.toString())
            }
        } catch (ignored: IOException) {
            jsonObject = JSONObject()
        } catch (e: JSONException) {
            jsonObject = JSONObject()
        }

        // These reads use null as the fallback, so absent keys give null rather than an empty
        // string.
        val fid: String? = jsonObject!!.optString("Fid", null)
        val registrationStatus: Int = jsonObject!!.optInt("Status", 0)
        val authToken: String? = jsonObject!!.optString("AuthToken", null)
        val refreshToken: String? = jsonObject!!.optString("RefreshToken", null)
        val creationTime: Long = jsonObject!!.optLong("TokenCreationEpochInSecs", 0L)
        val expiresIn: Long = jsonObject!!.optLong("ExpiresInSecs", 0L)
        val fisError: String? = jsonObject!!.optString("FisError", null)
        // The stored number is used directly as an index into `Strings.valuesOf(5)`, so a value
        // outside that array throws.
        val status = Strings.valuesOf(5)[registrationStatus]
        // Any nonzero mapped status builds the entry from the values read above.
        if (status != 0) {
            // Both timestamps are always set at this point.
            val setFlags = 3
            if (setFlags == 3 && status != 0) {
                return InstallationEntry(fid, status, authToken, refreshToken, expiresIn, creationTime, fisError)
            }
            val missing = StringBuilder()
            if (status == 0) {
                missing.append(" registrationStatus")
            }
            if ((setFlags and 1) == 0) {
                missing.append(" expiresInSecs")
            }
            if ((setFlags and 2) == 0) {
                missing.append(" tokenCreationEpochInSecs")
            }
            throw IllegalStateException(Strings.concat("Missing required properties:", missing))
        }
        // A zero status goes to `Failures.nullValue` and then returns null.
        Failures.nullValue("Null registrationStatus")
        return null
    }

    override fun withNotNullability(type: TypeRef): TypeRef {
        return TypeOps.withNotNullability(type)
    }

    override fun isFinalClassConstructor(constructor: ConstructorRef): Boolean {
        return TypeOps.isFinalClassConstructor(constructor)
    }

    /**
     * Tries the extensions first and returns the first non-null body one of them produces.
     * Otherwise it encodes `value` as text with a serializer found for the type, or guessed from
     * the value itself when lookup throws `SerializerException`.
     */
    suspend fun serialize(contentType: MediaType, charset: Charset, typeInfo: TypeDescriptor, value: Any?): Any? {
        val format = first as TextFormatAdapter
        val module = format.module
        // The extensions are wrapped in a source so that `JobOps.firstMatching` can walk them in
        // list order.
        val attempts = SerializeAttempts(ListSource(5, second as ArrayList<*>), contentType, charset, typeInfo, value)
        val fromExtension = JobOps.firstMatching(attempts, FirstNonNullPredicate(2, null, 7)) as OutgoingBody?
        if (fromExtension != null) {
            return fromExtension
        }
        val serializer = try {
            SerializerLookup.forType(module, typeInfo)
        } catch (e: SerializerException) {
            SerializerLookup.guess(value, module)
        }
        // The resulting body carries the content type with the charset attached.
        val text = format.encode(serializer, value)
        return TextBody(text, MediaTypes.withCharset(contentType, charset), null)
    }

    override fun hasRecursiveBounds(parameter: ParameterRef, selfConstructor: ConstructorRef?): Boolean {
        return TypeOps.hasRecursiveBounds(parameter, selfConstructor)
    }

    override fun simpleTypeOf(type: BaseType): PlainType? {
        return TypeOps.asSimpleType(type)
    }

    /**
     * Writes pending extension entries while their field number is below `end`, moving the
     * iterator forward. The first entry at or above `end` stays in `second` for a later call, so
     * calls must pass increasing limits. Example: extensions 5, 7, 12: writeUntil(10) writes 5 and
     * 7, and writeUntil(20) writes 12 and sets `second` to null.
     */
    fun writeUntil(end: Int, output: CodedWriter) {
        val iterator = first as Iterator<*>
        while (true) {
            val entry = second as Map.Entry<*, *>?
            if (entry == null || (entry.key as FieldInfo).number >= end) {
                return
            }
            val descriptor = (second as Map.Entry<*, *>).key as FieldInfo
            val value = (second as Map.Entry<*, *>).value
            val fieldKind = descriptor.kind
            val number = descriptor.number
            // Each element of a repeated field gets its own tag, so elements are written one by
            // one.
            if (descriptor.repeated) {
                for (element in value as List<*>) {
                    // A group is written between a wire-type-3 tag and a wire-type-4 tag, both
                    // using the same field number, with the message in between.
                    if (fieldKind == WireKind.GROUP) {
                        val message = element as MessageBase
                        output.writeTag(number, 3)
                        message.writeTo(output)
                        output.writeTag(number, 4)
                        continue
                    }
                    output.writeTag(number, fieldKind.wireType)
                    ExtensionFields.writeElement(output, fieldKind, element)
                }
            } else if (fieldKind == WireKind.GROUP) {
                val message = value as MessageBase
                output.writeTag(number, 3)
                message.writeTo(output)
                output.writeTag(number, 4)
            } else {
                output.writeTag(number, fieldKind.wireType)
                ExtensionFields.writeElement(output, fieldKind, value)
            }
            if (iterator.hasNext()) {
                second = iterator.next() as Map.Entry<*, *>
                continue
            }
            // Once the iterator is exhausted, a null `second` makes every later call return
            // immediately.
            second = null
        }
    }

    /**
     * Appends "name=value" to the collector list; toString later joins these entries with commas.
     */
    fun add(value: Any?, name: String) {
        val length = name.length
        // A null value becomes the text "null", so the call never fails on null.
        val text = value.toString()
        val length1 = text.length
        val entry = StringBuilder(length + 1 + length1).append(name).append("=").append(text).toString()
        (first as ArrayList<String>).add(entry)
    }

    override fun isProjectionNotNull(type: CapturedTypeRef): Boolean {
        return TypeOps.isProjectionNotNull(type)
    }

    override fun inspectSimpleType(type: SimpleTypeRef) {
        TypeOps.inspectSimple(type)
    }

    override fun isDenotable(constructor: ConstructorRef): Boolean {
        return TypeOps.isDenotable(constructor)
    }

    /**
     * Returns null until `handleEmoji` has added at least one span.
     */
    override fun getResult(): Any? {
        return first as EmojiSpannable?
    }

    override fun isDefinitelyNotNullType(type: SimpleTypeRef): Boolean {
        return TypeOps.asDefinitelyNotNullType(type) != null
    }

    /**
     * Always throws `UnsupportedOperationException`.
     */
    override fun newTypeBuilder(): TypeBuilderRef {
        throw UnsupportedOperationException("Not supported")
    }

    /**
     * Wraps the text on the first emoji and then adds one span per emoji, always returning true.
     */
    override fun handleEmoji(charSequence: CharSequence, start: Int, end: Int, options: EmojiInfo): Boolean {
        // When bit 4 of the flags is set, the method returns true without creating the spannable
        // or adding a span.
        if (options.flags and 4 > 0) return true

        if (first as EmojiSpannable? == null) {
            // Text that is already `Spannable` is wrapped as is, so spans land on the caller's
            // object. Other text is first copied into a `SpannableString`.
            first = EmojiSpannable(charSequence as? Spannable ?: SpannableString(charSequence))
        }

        val img = MetadataSpan(options)
        (first as EmojiSpannable).setSpan(img, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return true
    }

    override fun makeNotNullable(type: SimpleTypeRef): SimpleTypeRef {
        return TypeOps.withNullability(type, false)
    }

    /**
     * Rigid types supply the argument from the type itself, and argument arrays by index. Any
     * other list kind is reported to `Faults.failWithType`, after which null is returned.
     */
    override fun argumentAt(list: ArgumentListRef, index: Int): ArgumentRef? {
        if (list is RigidTypeRef) {
            return TypeOps.getArgument(list as TypeRef, index)
        }
        if (list is ArgumentArray) {
            return list.get(index) as ArgumentRef
        }
        val builder = StringBuilder("unknown type argument list type: ").append(list)
        Faults.failWithType(builder, list::class)
        return null
    }

    /**
     * Builds a new service on each call, from the current context value and a fresh clock.
     */
    override fun get(): Any {
        val context = (first as ProviderSource).value as Context
        val clock = (second as ClockProvider).get()
        return ContextBoundService(context, clock as ClockSource)
    }

    override fun upperBoundMarker(type: FlexibleTypeRef): SimpleTypeRef {
        return TypeOps.upperBound(type)
    }

    /**
     * Traces of at most 1024 elements are returned unchanged. Otherwise only `chain[0]` is
     * consulted, so the strategy array must not be empty. Example: 3000 elements trimmed by the
     * first strategy to 1500 are still over the limit, so the middle-out trimmer is applied to
     * those 1500.
     */
    override fun getTrimmedStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }

        var cur: Array<StackTraceElement> = elements
        val chain: Array<StackTraceTrimmer> = first as Array<StackTraceTrimmer>

        // The loop runs for index 0 only, and it always passes the untrimmed `elements`, not
        // `cur`.
        for (i in 0 until 1) {
            if (cur.size <= 1024) {
                break
            }
            cur = chain[i].getTrimmedStackTrace(elements)
        }

        // The fallback trimmer gets the result of the first strategy, not the original trace.
        if (cur.size > 1024) {
            return (second as MiddleOutTrimmer).getTrimmedStackTrace(cur)
        }

        return cur
    }

    override fun lowerBoundMarker(type: FlexibleTypeRef): SimpleTypeRef {
        return TypeOps.lowerBound(type)
    }

    override fun isNothingConstructor(constructor: ConstructorRef): Boolean {
        return TypeOps.isNothingConstructor(constructor)
    }

    override fun parametersCount(constructor: ConstructorRef): Int {
        return TypeOps.parametersCount(constructor)
    }

    override fun getArgument(type: TypeRef, index: Int): ArgumentRef {
        return TypeOps.getArgument(type, index)
    }

    override fun argumentsCount(type: TypeRef): Int {
        return TypeOps.argumentsCount(type)
    }

    override fun isIntersectionType(type: SimpleTypeRef): Boolean {
        return TypeOps.isIntersection(TypeOps.typeConstructor(type))
    }

    override fun isLegacyCapturedType(type: CapturedTypeRef): Boolean {
        return type is LegacyCapturedType
    }

    /**
     * Ends the response job: it completes on success, is cancelled with a `CancellationException`
     * as is, and is cancelled with a wrapping cause otherwise. The job is joined last, so this
     * suspends until the job has finished.
     */
    suspend fun cleanup(response: ResponseRef, cause: Throwable?) {
        val job: JobRef = JobOps.jobOf(response.coroutineContext()) as CompletableJobRef
        if (cause == null) {
            job.complete(Unit)
        } else if (cause is CancellationException) {
            job.cancel(cause)
        } else {
            job.cancel(JobOps.cancellationWithCause("Exception occurred during request execution", cause))
        }
        val attributes = response.call().attributes
        // The raw content channel is cancelled unless the call carries the `keepResponseBody`
        // attribute. Errors from cancelling are ignored, so they cannot hide the original cause.
        if (!attributes.asMap().containsKey(CallKeys.keepResponseBody)) {
            try {
                ChannelOps.cancel(response.rawContent())
            } catch (ignored: Throwable) {
            }
        }
        job.join()
    }

    /**
     * Mirrors `lowerBoundIfFlexible` with the upper bound, including the `!!` failure for types
     * that are neither flexible nor simple.
     */
    override fun upperBoundIfFlexible(type: TypeRef): SimpleTypeRef {
        val flexible = TypeOps.asFlexibleType(type)
        if (flexible != null) {
            val bound = TypeOps.upperBound(flexible)
            if (bound != null) {
                return bound
            }
        }
        return TypeOps.asSimpleType(type)!!
    }

    /**
     * True when the lower and upper bounds have different constructors, which only a flexible type
     * can have.
     */
    override fun hasDistinctBoundConstructors(type: TypeRef): Boolean {
        return TypeOps.typeConstructor(lowerBoundIfFlexible(type)) != TypeOps.typeConstructor(upperBoundIfFlexible(type))
    }

    override fun asCapturedRigidType(type: RigidTypeRef): CapturedTypeRef? {
        return TypeOps.asCapturedType(this, type)
    }

    override fun isMarkedNullable(type: TypeRef): Boolean {
        return TypeOps.isMarkedNullable(type)
    }

    /**
     * Converts a batch of tree changes into journal records and appends them. Every record shares
     * one fresh batch id and keeps its position in the list as its index. An empty list returns
     * `EmptyResult.INSTANCE` without touching the store.
     */
    suspend fun append(list: List<*>): Any? {
        val store = (second as StoreHolder).store
        if (list.isEmpty()) {
            return EmptyResult.INSTANCE
        }
        // A single id per call, so all records from this call can be grouped back into one batch.
        val batchId = AsyncOps.newId().toString()
        val records = list.mapIndexed { index, item ->
            val pending = item as TreeChange
            val timestamp = pending.event.timestamp
            val event = pending.event
            // Text changes get an effective time 4000 later than their timestamp, so a text change
            // at 10000 has an effective time of 14000. Every other event uses its own timestamp.
            val effectiveTime = if (event is ChangeTextEvent) timestamp + 4000L else timestamp
            when (event) {
                is ItemCreatedEvent -> JournalRecord(
                    batchId, index, pending.treeId, event.nodeId, CommandType.CREATE, event.parentId, event.previousId,
                    null, null, null, null, null, timestamp, effectiveTime
                )
                is ItemMovedEvent -> JournalRecord(
                    batchId, index, pending.treeId, event.nodeId, CommandType.MOVE, event.parentId, event.previousId,
                    null, null, null, null, null, timestamp, effectiveTime
                )
                is ItemDeletedEvent -> JournalRecord(
                    batchId, index, pending.treeId, event.nodeId, CommandType.DELETE, null, null,
                    null, null, null, null, null, timestamp, effectiveTime
                )
                is ChangeTextEvent -> JournalRecord(
                    batchId, index, pending.treeId, event.nodeId, CommandType.CHANGE_TEXT, null, null,
                    event.text, null, null, null, null, timestamp, effectiveTime
                )
                is DueDateSetEvent -> JournalRecord(
                    batchId, index, pending.treeId, event.nodeId, CommandType.SET_SCHEDULED_DAY, null, null,
                    null, null, null, null, event.date, timestamp, effectiveTime
                )
                is DueDateClearedEvent -> JournalRecord(
                    batchId, index, pending.treeId, event.nodeId, CommandType.CLEAR_SCHEDULED_DAY, null, null,
                    null, null, null, null, null, timestamp, effectiveTime
                )
                is PriorityChangedEvent -> JournalRecord(
                    batchId, index, pending.treeId, event.nodeId, CommandType.CHANGE_PRIORITY, null, null,
                    null, event.priority, null, null, null, timestamp, effectiveTime
                )
                is RepeatChangedEvent -> {
                    val start: Long? = event.startDate
                    val days = CollectionOps.copyToList(event.weekdays)
                    JournalRecord(
                        batchId, index, pending.treeId, event.nodeId, CommandType.SET_RECURRENCE, null, null,
                        null, null, days, start, null, timestamp, effectiveTime
                    )
                }
                is CheckedChangedEvent -> JournalRecord(
                    batchId, index, pending.treeId, event.nodeId, CommandType.CHANGE_CHILDREN_STATE, null, null,
                    null, event.checked, null, null, null, timestamp, effectiveTime
                )
                is OccurrenceCompletedEvent -> JournalRecord(
                    batchId, index, pending.treeId, event.nodeId, CommandType.COMPLETE, null, null,
                    null, null, null, event.occurrenceId.date, null, timestamp, effectiveTime
                )
                is OccurrenceUncompletedEvent -> JournalRecord(
                    batchId, index, pending.treeId, event.nodeId, CommandType.UNCOMPLETE, null, null,
                    null, null, null, event.occurrenceId.date, null, timestamp, effectiveTime
                )
                else -> {
                    // An event type with no case here goes to `Failures.raise`. Because
                    // `mapIndexed` is inline, the `return` then makes `append` itself return null,
                    // and nothing is pruned or appended.
                    Failures.raise(event::class.simpleName, " cannot be journaled", "Event ")
                    return null
                }
            }
        }
        // A batch made only of text changes skips pruning. Otherwise pruning runs before the
        // append, using the newest timestamp in the batch, and if pruning throws, the append is
        // never attempted.
        if (!list.all { (it as TreeChange).event is ChangeTextEvent }) {
            val latest = list.maxOf { (it as TreeChange).event.timestamp }
            store.executor.execute(store.scope, StorePruneAction(store, latest, null, 1))
        }

        // Retries the append, waiting between attempts; the last failure is rethrown.
        var lastError: Throwable? = null
        // Four attempts with waits of 50, 200 and 500 ms after the first three failures, and no
        // wait after the last. Three failures followed by a success therefore wait 750 ms in
        // total.
        val delays = longArrayOf(50L, 200L, 500L)
        val attempts = 4
        for (attempt in 0 until attempts) {
            try {
                return store.executor.execute(store.scope, StoreAppendAction(store, records, null, 19))
            } catch (e: CancellationException) {
                // Cancellation is rethrown at once and is never retried or logged.
                throw e
            } catch (e: Throwable) {
                lastError = e
                (first as MainThreadPoster).log(this, "Journal append attempt " + (attempt + 1) + " failed: " + e.message)
                if (attempt < delays.size) {
                    AsyncOps.delay(delays[attempt])
                }
            }
        }
        // Reached only after all four attempts have failed, so `lastError` always holds the last
        // failure here.
        throw checkNotNull(lastError)
    }

    /**
     * Registration is ignored, and nothing is stored.
     */
    override fun registerType(type: SimpleTypeRef, constructor: ConstructorRef) {
    }

    override fun isStarProjection(argument: ArgumentRef): Boolean {
        return TypeOps.isStarProjection(argument)
    }

    override fun asArgumentList(type: SimpleTypeRef): ArgumentListRef {
        return TypeOps.asArgumentList(type)
    }

    /**
     * Simple types report their argument count, and argument arrays their size. Any other list
     * kind is reported to `Faults.failWithType`, after which 0 is returned.
     */
    override fun argumentListSize(list: ArgumentListRef): Int {
        if (list is SimpleTypeRef) {
            return TypeOps.argumentsCount(list as TypeRef)
        }
        if (list is ArgumentArray) {
            return list.size
        }
        val builder = StringBuilder("unknown type argument list type: ").append(list)
        Faults.failWithType(builder, list::class)
        return 0
    }

    override fun supertypePolicy(type: SimpleTypeRef): SupertypePolicy {
        return TypeOps.substitutionSupertypePolicy(this, type)
    }

    override fun getArgumentVariance(argument: ArgumentRef): VarianceKind {
        return TypeOps.argumentVariance(argument)
    }

    override fun createFlexibleType(lowerBound: RigidTypeRef, upperBound: RigidTypeRef): ResolvedType {
        return TypeOps.createFlexibleType(this, lowerBound, upperBound)
    }

    /**
     * Returns null when no Kotlin class is found for the id at the default metadata version.
     * Otherwise the stored deserialization parts build the class data.
     */
    override fun findClassData(classId: ClassIdRef): ClassDataRef? {
        val finder = first as ClassFinder
        val components = second as DeserializationParts
        val kotlinClass = ClassFinderOps.findKotlinClass(finder, classId, MetadataVersions.DEFAULT) ?: return null
        ClassIdOps.classIdOf(kotlinClass.header) == classId
        return components.createClassData(kotlinClass)
    }

    override fun prepareType(type: TypeRef): TypeRef {
        return TypeOps.prepareType(this, type)
    }

    override fun visitFlexibleType(type: TypeRef) {
        TypeOps.asFlexibleType(type)
    }

    /**
     * Reads the entire body into a packet and offers each extension its own copy of it, in list
     * order, returning the first non-null result. After that, the body is decoded as text with the
     * format.
     */
    suspend fun deserialize(charset: Charset, typeInfo: TypeDescriptor, content: ByteInput): Any? {
        val format = first as TextFormatAdapter
        val packet = IoOps.readRemaining(content) as Packet
        for (extension in second as ArrayList<SerializationExtension>) {
            val result = extension.deserialize(charset, typeInfo, PacketCopy(packet))
            if (result != null) {
                return result
            }
        }
        // Lookup happens outside the `try`, so a missing serializer propagates as is. Unlike
        // `serialize`, there is no guessing from a value here.
        val serializer = SerializerLookup.forType(format.module, typeInfo)
        try {
            // Any decoding failure becomes a `ConversionException` whose message starts with
            // "Illegal input: ".
            return format.decode(serializer, IoOps.readText(packet, charset, 2))
        } catch (e: Throwable) {
            throw ConversionException("Illegal input: " + e.message, e)
        }
    }

    override fun getType(argument: ArgumentRef): TypeRef {
        return TypeOps.getType(this, argument)
    }

    /**
     * Activity-created event, handled with the same parent-first walk and callback check as
     * `dispatchCreated`.
     */
    fun dispatchActivityCreated(onlyRecursive: Boolean) {
        val parent = (second as FragmentManagerRef).parentFragment
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchActivityCreated(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Faults.fail()
        }
    }

    override fun isIntegerLiteralConstructor(constructor: ConstructorRef): Boolean {
        return TypeOps.isIntegerLiteralConstructor(constructor)
    }

    /**
     * Reads the host context before notifying the parent, then follows the same pattern as
     * `dispatchPreAttached`.
     */
    fun dispatchAttached(onlyRecursive: Boolean) {
        val manager = second as FragmentManagerRef
        val context: Context = manager.host.context
        val parent = manager.parentFragment
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchAttached(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Faults.fail()
        }
    }

    override fun capturedTypeConstructor(type: CapturedTypeRef): CapturedConstructorRef {
        return TypeOps.capturedTypeConstructor(type)
    }

    override fun possibleIntegerTypes(type: SimpleTypeRef): Collection<*> {
        return TypeOps.possibleIntegerTypes(this, type)
    }

    /**
     * An empty list fails with "Expected some types", and a single type is returned as is.
     * Otherwise the lower bounds are intersected, and if any input was flexible, the result is
     * made flexible, with the intersection of the upper bounds as its upper bound.
     */
    override fun intersectTypes(fallbackRange: ArrayList<*>): TypeRef? {
        when (fallbackRange.size) {
            0 -> error("Expected some types")

            1 -> return CollectionOps.single(fallbackRange) as ResolvedType
            else -> {
                var hasError = false
                var anyFlexible = false

                val constructor = (fallbackRange as ArrayList<ResolvedType>).map {
                    // A single error type anywhere makes the whole result an error type, labelled
                    // with the input list.
                    hasError = hasError || CommonOps.isErrorType(it)

                    // Flexible inputs contribute their lower bound here and set the flag; plain
                    // types are used unchanged.
                    when (it) {
                        is PlainType -> it
                        is BoundedType -> {
                            anyFlexible = true
                            it.lowerBound
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                if (hasError) return ErrorTypes.create(
                    ErrorKind.INTERSECTION_OF_ERROR_TYPES,
                    fallbackRange.toString()
                )

                val singleType = TypeIntersector.INSTANCE.intersect(constructor)

                // Example: [A, B..B?] gives the lower bound intersect(A, B) and the upper bound
                // intersect(A, B?), since a plain A is its own upper bound.
                return if (!anyFlexible) singleType else FlexibleTypes.create(
                    singleType,
                    TypeIntersector.INSTANCE.intersect(fallbackRange.map { FlexibilityOps.upperIfFlexible(it) })
                )
            }
        }
    }

    override fun isError(type: TypeRef): Boolean {
        return TypeOps.isError(type)
    }

    override fun asTypeArgument(type: TypeRef): ArgumentRef {
        return TypeOps.asTypeArgument(type)
    }

    /**
     * Stop event, handled with the same parent-first walk and callback check as `dispatchCreated`.
     */
    fun dispatchStopped(onlyRecursive: Boolean) {
        val parent = (second as FragmentManagerRef).parentFragment
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchStopped(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Faults.fail()
        }
    }

    override fun projection(constructor: CapturedConstructorRef): ArgumentRef {
        return TypeOps.projection(constructor)
    }

    /**
     * View-destroyed event, handled with the same parent-first walk and callback check as
     * `dispatchCreated`.
     */
    fun dispatchViewDestroyed(onlyRecursive: Boolean) {
        val parent = (second as FragmentManagerRef).parentFragment
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchViewDestroyed(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Faults.fail()
        }
    }

    override fun upperBound(type: FlexibleTypeRef): PlainType {
        return TypeOps.upperBound(type)
    }

    override fun lowerBound(type: FlexibleTypeRef): PlainType {
        return TypeOps.lowerBound(type)
    }

    override fun makeNullable(type: SimpleTypeRef): PlainType {
        return TypeOps.withNullability(type, true)
    }
}

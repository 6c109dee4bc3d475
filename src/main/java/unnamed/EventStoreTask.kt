/*
 * Acts as one callback object whose behavior depends on which interface method is called and,
 * inside apply, on kind. Each method casts the three constructor arguments to the types it needs.
 * execute logs an event and stores it by running a kind-5 copy of this class in the store's
 * transaction, then schedules its destination. In apply, kind 5 writes an event with its context,
 * chunks and metadata, kind 6 reads cursor rows back into StoredEvent objects, and any other kind
 * builds ClientMetrics. The remaining methods handle window insets, task continuation, future
 * completion and credential failures.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.CancellationSignal
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import app.plantree.MainActivity
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * owner, argument1 and argument2 have no fixed type: each method casts them itself, so an instance
 * must be built with the arguments that its called method expects, or the casts throw
 * ClassCastException.
 */
class EventStoreTask(
    val owner: Any?,
    val argument1: Any?,
    val argument2: Any?,
    val kind: Int,
) : InsetsListener, ContinuationStep, StoreFunction, CompleterResolver, GuardedSection, FailureListener {

    /**
     * Passes the insets to the activity's keyboard controller when there is one. Sets the bottom
     * bar's bottom margin from insets.getInsets(2).bottom, applies the top inset to the second
     * view, and returns the insets unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val activity = owner as MainActivity
        val bottomBar = argument1 as View
        val bottomBarrier = argument2 as View
        val keyboardController = activity.keyboardController
        if (keyboardController != null) {
            keyboardController.onInsets(insets)
        }
        val params = bottomBar.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = insets.getInsets(2).bottom
        // Reassigning layoutParams makes the view request a new layout; changing the margin field
        // alone would not.
        bottomBar.layoutParams = params
        MainActivity.applyTopInset(bottomBarrier, insets)
        return insets
    }

    /**
     * A success copies the result into the source and a non-null error copies the error. Otherwise
     * the first such call only sets the flag, and a later one completes the cancellation token's
     * task with null. The return is always a task already completed with null.
     */
    override fun then(task: TaskHandle): Any? {
        val source = owner as ResultSource
        val finished = argument1 as AtomicBoolean
        val cancellation = argument2 as CancellationHolder
        if (task.succeeded()) {
            source.setResult(task.result())
        } else if (task.error() != null) {
            source.setError(task.error())
        } else if (finished.getAndSet(true)) {
            ((cancellation.token as TokenSource).task as TaskHandle).complete(null)
        }
        return TaskFactory.forValue(null)
    }

    /**
     * input is the SQLiteDatabase for kind 5 and a Cursor for every other kind; cacheFull serves
     * both the kind-5 drop and the reason-code mapping.
     */
    override fun apply(input: Any?): Any? {
        val cacheFull = DropReason.CACHE_FULL
        when (kind) {
            5 -> {
                val store = owner as EventStore
                val event = argument1 as EventRecord
                val payload = event.payload
                val transportName = event.transportName
                val destination = argument2 as TransportDestination
                val database = input as SQLiteDatabase
                val zero: Int = 0
                val pageCount = store.database().compileStatement("PRAGMA page_count").simpleQueryForLong()
                // Used size is page_size times page_count. For example, 4096-byte pages × 1000
                // pages gives 4,096,000 bytes, which is checked against config.maxStorageBytes.
                val usedBytes = store.database().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = store.config
                val rowId: Long
                // At or over the limit nothing is written: one CACHE_FULL drop is recorded for the
                // transport name and -1 is returned as the row id.
                if (usedBytes >= config.maxStorageBytes) {
                    store.recordDrop(1L, cacheFull, transportName)
                    rowId = -1L
                } else {
                    // Reuses this destination's transport_contexts row if one exists; otherwise
                    // inserts a row with next_request_ms 0, adding Base64 extras only when extras
                    // are present.
                    val existingContextId = EventStore.findContextId(database, destination)
                    val contextId: Long
                    if (existingContextId != null) {
                        contextId = existingContextId
                    } else {
                        val values = ContentValues()
                        values.put("backend_name", destination.backendName)
                        values.put("priority", PriorityMapping.toValue(destination.priority))
                        values.put("next_request_ms", zero)
                        val extras = destination.extras
                        if (extras != null) {
                            values.put("extras", Base64.encodeToString(extras, 0))
                        }
                        contextId = database.insert("transport_contexts", null, values)
                    }
                    val maxBlobBytes = config.maxBlobBytes
                    val bytes = payload.bytes
                    // A payload up to maxBlobBytes goes inline in the events row; a larger one
                    // leaves an empty payload column there and is written to event_payloads.
                    val inline = bytes.size <= maxBlobBytes
                    val values = ContentValues()
                    values.put("context_id", contextId)
                    values.put("transport_name", transportName)
                    values.put("timestamp_ms", event.eventMillis)
                    values.put("uptime_ms", event.uptimeMillis)
                    values.put("payload_encoding", payload.encoding.name)
                    values.put("code", event.code)
                    values.put("num_attempts", zero)
                    values.put("inline", inline)
                    values.put("payload", if (inline) bytes else ByteArray(0))
                    values.put("product_id", event.productId)
                    values.put("pseudonymous_id", event.pseudonymousId)
                    values.put("experiment_ids_clear_blob", event.clearBlob)
                    values.put("experiment_ids_encrypted_blob", event.encryptedBlob)
                    val eventId = database.insert("events", null, values)
                    if (!inline) {
                        // Payloads above the blob limit are stored in numbered chunks
                        val chunkCount = Math.ceil(bytes.size.toDouble() / maxBlobBytes).toInt()
                        // Sequence numbers start at 1. With 2500 bytes and a 1000-byte limit,
                        // chunkCount is 3 and the chunks cover 0–1000, 1000–2000 and 2000–2500,
                        // where Math.min cuts the last one short.
                        for (sequence in 1..chunkCount) {
                            val chunk = Arrays.copyOfRange(
                                bytes,
                                (sequence - 1) * maxBlobBytes,
                                Math.min(sequence * maxBlobBytes, bytes.size)
                            )
                            val chunkValues = ContentValues()
                            chunkValues.put("event_id", eventId)
                            chunkValues.put("sequence_num", sequence)
                            chunkValues.put("bytes", chunk)
                            database.insert("event_payloads", null, chunkValues)
                        }
                    }
                    // Writes one event_metadata row per entry under the new event id; an empty map
                    // writes none.
                    for (entry in Collections.unmodifiableMap(event.metadata).entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", eventId)
                        metadataValues.put("name", entry.key as String?)
                        metadataValues.put("value", entry.value as String?)
                        database.insert("event_metadata", null, metadataValues)
                    }
                    rowId = eventId
                }
                return rowId
            }
            // Appends one StoredEvent per cursor row to the caller's list and returns null.
            // Columns are read by position: 0 id, 1 name, 2–3 times, 4 encoding, 5 payload, 6
            // code, 7 inline flag, 8–11 optional fields. The query behind the cursor must select
            // them in that order.
            6 -> {
                val store = owner as EventStore
                val events = argument1 as ArrayList<StoredEvent>
                val destination = argument2 as TransportDestination
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    val inline = cursor.getInt(7) != 0
                    val builder = EventRecordBuilder()
                    builder.metadata = HashMap()
                    val transportName = cursor.getString(1)
                    if (transportName == null) {
                        Errors.nullPointer("Null transportName")
                        break
                    }
                    builder.transportName = transportName
                    builder.eventMillis = cursor.getLong(2)
                    builder.uptimeMillis = cursor.getLong(3)
                    if (inline) {
                        val encodingName = cursor.getString(4)
                        // A NULL encoding column falls back to EventStore.defaultEncoding.
                        val encoding = if (encodingName == null) EventStore.defaultEncoding else PayloadEncoding(encodingName)
                        val blob = cursor.getBlob(5)
                        builder.payload = EventPayload(encoding, blob)
                    } else {
                        val encodingName = cursor.getString(4)
                        val encoding = if (encodingName == null) EventStore.defaultEncoding else PayloadEncoding(encodingName)
                        // Chunks are read ordered by sequence_num, so they join in the order they
                        // were written.
                        val payloadCursor = store.database()
                            .query(
                                "event_payloads", arrayOf("bytes"), "event_id = ?",
                                arrayOf(eventId.toString()), null, null, "sequence_num"
                            )
                        // The first pass collects the chunks and sums their sizes, and the second
                        // copies them into one array of that total. With no chunks the result is
                        // an empty array. The finally block closes the chunk cursor even if
                        // reading throws.
                        val merged = try {
                            val pieces = ArrayList<ByteArray>()
                            var total = 0
                            while (payloadCursor.moveToNext()) {
                                val piece = payloadCursor.getBlob(0)
                                pieces.add(piece)
                                total += piece.size
                            }
                            val joined = ByteArray(total)
                            var offset = 0
                            for (index in 0 until pieces.size) {
                                val part = pieces[index]
                                System.arraycopy(part, 0, joined, offset, part.size)
                                offset += part.size
                            }
                            joined
                        } finally {
                            payloadCursor.close()
                        }
                        builder.payload = EventPayload(encoding, merged)
                    }
                    // Optional columns reach the builder only when not NULL; otherwise the builder
                    // keeps its defaults.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6)
                    }
                    if (!cursor.isNull(8)) {
                        builder.productId = cursor.getInt(8)
                    }
                    if (!cursor.isNull(9)) {
                        builder.pseudonymousId = cursor.getString(9)
                    }
                    if (!cursor.isNull(10)) {
                        builder.clearBlob = cursor.getBlob(10)
                    }
                    if (!cursor.isNull(11)) {
                        builder.encryptedBlob = cursor.getBlob(11)
                    }
                    val record = builder.build()
                    events.add(StoredEvent(eventId, destination, record))
                }
                return null
            }
            else -> {
                // Groups the cursor's per-source drop counts (column 0 name, 1 reason code, 2
                // count), then adds a time window, storage usage and the app namespace, and
                // returns ClientMetrics.
                val store = owner as EventStore
                val drops = argument1 as HashMap<String, MutableList<DropRecord>>
                val builder = argument2 as MetricsBuilder
                val sources = builder.sources as ArrayList<SourceDrops>
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val name = cursor.getString(0)
                    val reasonCode = cursor.getInt(1)
                    // Codes 1 to 6 map to fixed reasons, for example 2 gives CACHE_FULL. Code 0
                    // and any unknown code give REASON_UNKNOWN, and unknown codes are also logged
                    // as a warning.
                    var reason = DropReason.REASON_UNKNOWN
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            reason = DropReason.MESSAGE_TOO_OLD
                        } else if (reasonCode == 2) {
                            reason = cacheFull
                        } else if (reasonCode == 3) {
                            reason = DropReason.PAYLOAD_TOO_BIG
                        } else if (reasonCode == 4) {
                            reason = DropReason.MAX_RETRIES_REACHED
                        } else if (reasonCode == 5) {
                            reason = DropReason.INVALID_PAYLOD
                        } else if (reasonCode == 6) {
                            reason = DropReason.SERVER_ERROR
                        } else {
                            TransportLog.warn(
                                "SQLiteEventStore",
                                "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                reasonCode
                            )
                        }
                    }
                    val dropCount = cursor.getLong(2)
                    // Rows sharing a name collect in one list, so a source with two reasons gets
                    // two DropRecords.
                    if (!drops.containsKey(name)) {
                        drops[name] = ArrayList()
                    }
                    (drops[name] as MutableList<DropRecord>).add(DropRecord(dropCount, reason))
                }
                for (entry in drops.entries) {
                    val key = entry.key
                    val list = Collections.unmodifiableList(entry.value)
                    sources.add(SourceDrops(key, list))
                }
                val now = store.clock.time()
                val database = store.database()
                // The transaction is marked successful only after the window is built, and
                // endTransaction in finally closes it either way.
                database.beginTransaction()
                val window = try {
                    val stateCursor = database.rawQuery(
                        "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                        arrayOf<String>()
                    )
                    val current = try {
                        // This read needs a row in global_log_event_state; the window runs from
                        // the stored upload time to the clock's current time.
                        stateCursor.moveToNext()
                        val lastUpload = stateCursor.getLong(0)
                        TimeWindow(lastUpload, now)
                    } finally {
                        stateCursor.close()
                    }
                    database.setTransactionSuccessful()
                    current
                } finally {
                    database.endTransaction()
                }
                builder.window = window
                val pageCount = store.database().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = store.database().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                // The reported limit comes from StoreConfig.DEFAULT, not from the store.config
                // used on insert.
                val limit = StoreConfig.DEFAULT.maxStorageBytes
                val stats = StorageStats(usedBytes, limit)
                builder.storage = StorageMetrics(stats)
                builder.appNamespace = store.namespace.get() as String?
                return ClientMetrics(
                    builder.window as TimeWindow?,
                    Collections.unmodifiableList(sources),
                    builder.storage as StorageMetrics?,
                    builder.appNamespace as String?
                )
            }
        }
    }

    /**
     * Logs the store request when debug logging is enabled for the tag, then writes the event
     * through a kind-5 task inside the store's transaction. Scheduling the destination starts only
     * after runInTransaction has returned.
     */
    override fun execute(): Any? {
        val uploader = owner as EventUploader
        val destination = argument1 as TransportDestination
        val event = argument2 as EventRecord
        val store = uploader.eventStore
        val priority = destination.priority
        val transportName = event.transportName
        val backendName = destination.backendName
        val tag = TransportLog.tag("SQLiteEventStore")
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "Storing event with priority=" + priority + ", name=" + transportName + " for destination " + backendName)
        }
        store.runInTransaction(EventStoreTask(store, event, destination, 5)) as Long
        uploader.scheduler.schedule(destination, 1, false)
        return null
    }

    /**
     * When the completer has a future, adds DeferredAction(11, job) to it, run on the thread that
     * finishes it. Then launches the block in a scope built from the context with the given start
     * mode and returns the launch result.
     */
    override fun attachCompleter(completer: FutureCompleter): Any? {
        val context = owner as TaskContext
        val start = argument1 as StartMode
        val block = argument2 as TaskBlock
        val job = context.get(ContextKeys.job) as JobHandle
        val cancelAction = DeferredAction(11, job)
        val future = completer.future
        if (future != null) {
            future.addListener(cancelAction, SameThreadExecutor.INSTANCE)
        }
        return SchemaUtil.launch(Scopes.of(context), null, start, CompleterAction(block, completer, null, 19), 1)
    }

    /**
     * Hands the exception, together with the signal, executor and callback held in the fields, to
     * CredentialClearCallbacks.onFailure.
     */
    override fun onFailure(e: Exception) {
        CredentialClearCallbacks.onFailure(
            owner as CancellationSignal,
            argument1 as Executor,
            argument2 as CredentialResultCallback,
            e
        )
    }
}

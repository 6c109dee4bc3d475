package unnamed

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.readAvailable
import io.ktor.utils.io.writeFully
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import okio.ByteString
import okio.ByteString.Companion.toByteString

typealias Frame = ProtocolFrame
typealias RequestTraceEvent = ProtocolFrame
typealias McpRequest = RequestHead
typealias Principal = AccessToken
typealias HeaderEntry = Header
typealias HttpResponseData = ResponseHead
typealias Completion = End
typealias GoAwayState = GoAwayReason
typealias StreamException = ProtocolException
typealias StreamLock = Mutex
typealias StreamAdmission = FlowControlWindow
typealias McpResponseSink = StreamResponder
typealias ResponseSink = StreamResponder
typealias ByteSource = StreamResponder
typealias DoneSignal = CompletableDeferred<Unit>
typealias BodyChannel = ByteReadChannel
typealias ProgressStatus = StreamState
typealias Envelope = PendingFrame
typealias TimeoutReason = Cancel
typealias ReasonCode = CancelReason

/** A frame's parts under the names the stream loop reads them by. */
val Frame.headers get() = request
val Frame.data get() = requestData
val Frame.end get() = requestEnd
val Frame.ack get() = windowUpdate
val Frame.reset get() = cancel
val DataChunk.content get() = data
fun ByteString.toBytes(): ByteArray = toByteArray()
val GoAway.state get() = reason
val GoAway.gracePeriod get() = drainMillis
val McpRequest.principal get() = token
val McpRequest.incomingHeaders get() = headers
val Principal.accountId get() = value
val Principal.grantId get() = sessionId

object CompletionStatus {
    val DEFAULT: ByteString = ByteString.EMPTY
}

object ResponseOrigin {
    val DEFAULT: ByteString = ByteString.EMPTY
}

/** The stream's end with an error, as a cancel frame carrying [code]. */
fun StreamError(code: ErrorCode) = Cancel(CancelReason.valueOf(code.name))

fun StreamLockImpl(): StreamLock = Mutex()

fun FlowControlWindow.admit(frame: Frame, track: Boolean) = applyFrame(frame, track)

/** A broken tunnel rule; [closeCode] is the WebSocket close code it ends the tunnel with. */
class ProtocolException @JvmOverloads constructor(@JvmField val closeCode: Short = 1002) : Exception("tunnel protocol error $closeCode")

class HttpException : Exception("bad loopback response")

object FrameValidator {
    fun validate(frame: Frame) = MessageValidator.validate(frame)
}

object RequestTrace {
    fun record(frame: RequestTraceEvent) {
        MessageValidator.encode(frame)
    }
}

object UncancellableContext {
    val instance: CoroutineContext = NonCancellable
}

object SharedContexts {
    val NON_CANCELLABLE: CoroutineContext = NonCancellable
}

object MonotonicClock {
    fun now() = System.nanoTime() / 1_000_000
}

object Timeouts {
    /** Runs [task] for at most [millis]. */
    suspend fun awaitWithin(millis: Int, task: suspend (CoroutineScope) -> Any?) = withTimeoutOrNull(millis.toLong()) { task(this) }
}

/** The tunnel's limits on this device: streams at once, a stream's window, chunk and body sizes, a request's time, a stream's idle time. */
class TunnelConfig(
    @JvmField val maxStreams: Int, @JvmField val bufferSize: Int, @JvmField val chunkSize: Int,
    @JvmField val maxBodySize: Long, @JvmField val requestTimeoutMillis: Long, @JvmField val idleTimeoutMillis: Long = 300_000L,
) {
    val limits get() = TunnelLimits(idleTimeoutMillis, requestTimeoutMillis)
}

/** A stream's time limits, in milliseconds: without data ([maxIdle]) and after its request ended ([maxRuntime]). */
class TunnelLimits(val maxIdle: Long, val maxRuntime: Long)

/** A moment of [MonotonicClock]. */
class StreamMark(private val at: Long) {
    fun elapsedNow(): Duration = (MonotonicClock.now() - at).milliseconds
}

/** A tracked stream's flow control: the request, its window left, the response bytes granted, the request bytes received, whether its body ended. */
class StreamWindow(@JvmField val request: RequestHead, @JvmField var remaining: Int) {
    @JvmField var granted: Int = remaining
    @JvmField var received: Long = 0L
    @JvmField var ended: Boolean = false
}

/** One tunnel connection: its [config], the frames it receives, the [handler] of its streams and how a frame's bytes are sent. */
class StreamConnection(
    val config: TunnelConfig,
    val incoming: ReceiveChannel<Frame>,
    val handler: StreamHandler,
    val send: suspend (ByteArray) -> Unit,
)

fun interface StreamHandler {
    suspend fun handle(request: McpRequest?, responder: StreamResponder)
}

/** A request body as the tunnel delivers it, holding at most [capacity] bytes not yet read. */
class StreamBody(private val capacity: Int) {
    private val chunks = Channel<ByteArray>(Channel.UNLIMITED)
    private var buffered = 0

    @Synchronized
    fun write(bytes: ByteArray): Boolean {
        if (buffered + bytes.size > capacity) return false
        buffered += bytes.size
        return chunks.trySend(bytes).isSuccess
    }

    fun close() = chunks.close()

    /** The next chunk, or null at the end of the body. */
    suspend fun read(): ByteArray? = chunks.receiveCatching().getOrNull()?.also { synchronized(this) { buffered -= it.size } }
}

/**
 * A stream in the connection's table: its job, request body, last data time, end time and window
 * updates; [paused] while its response waits for the relay's window.
 */
class StreamState(bufferSize: Int) {
    lateinit var job: Job
    val body = StreamBody(bufferSize)
    var lastDataAt = MonotonicClock.now()
    var closedAt: TimePoint? = null
    val acked = Signal()
    val startedAt = StreamMark(lastDataAt)
    val lastSeen get() = StreamMark(lastDataAt)
    val lastSample get() = closedAt?.let { StreamMark(it.time) }
    @Volatile var paused = false
}

/** A wake-up that keeps at most one pending signal. */
class Signal {
    private val channel = Channel<Unit>(Channel.CONFLATED)

    fun complete(value: Unit) = channel.trySend(value).isSuccess

    suspend fun await() = channel.receive()
}

/** A frame waiting for the writer; [sent] completes once it is written. */
class PendingFrame(val frame: Frame) {
    val sent: CompletableJob = Job()
}

sealed interface SendResult

object SendSuccess : SendResult

object SendFailure : SendResult

/** The connection's outgoing frames as the stream timeout sends to them, without suspending. */
class FrameOutbox(private val outbound: TreeSettings) {
    fun send(frame: Envelope): SendResult = outbound.trySend(frame)
}

/** The connection's outgoing frames, bounded; [trySend] never suspends. */
class TreeSettings(private val channel: Channel<PendingFrame>) : ReceiveChannel<PendingFrame> by channel {
    suspend fun send(frame: PendingFrame) = channel.send(frame)

    fun trySend(frame: PendingFrame): SendResult = if (channel.trySend(frame).isSuccess) SendSuccess else SendFailure

    fun close() = channel.close()
}

object ChannelFactory {
    /** A channel of [capacity] frames; [defaults] marks the overflow and undelivered arguments left at their defaults. */
    @Suppress("UNUSED_PARAMETER")
    fun wrapChannel(capacity: Int, defaults: Int, onUndelivered: Any?) = TreeSettings(Channel(capacity))
}

/** Writes the connection's frames out in order, each checked and encoded, and marks each sent. */
@Suppress("UNUSED_PARAMETER")
class FrameWriterTask(private val outbound: TreeSettings, private val owner: StreamConnection, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        for (pending in outbound) {
            owner.send(MessageValidator.encode(pending.frame))
            pending.sent.complete()
        }
        return Unit
    }
}

/** Watches a stream's time limits ([TimeoutMonitor]), cancelling it and telling the relay when one passes. */
@Suppress("UNUSED_PARAMETER")
class StreamTimeoutTask(
    private val lock: StreamLock, private val streamId: Long, private val state: StreamState,
    private val owner: StreamConnection, private val outbound: TreeSettings, completion: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        TimeoutMonitor(lock, streamId, state, owner.config, FrameOutbox(outbound)).watch()
        return Unit
    }
}

/** Drops a finished stream from the table and the flow-control window, closing its body. */
@Suppress("UNUSED_PARAMETER")
class StreamCleanupTask(
    private val lock: StreamLock, private val state: StreamState, private val admission: StreamAdmission,
    private val streamId: Long, private val table: MutableMap<Long, StreamState>, completion: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = lock.withLock {
        table.remove(streamId)
        admission.pendingFrames.remove(streamId)
        state.body.close()
    }
}

/** Ends a connection: cancels its streams and waits for them, then stops the writer. */
@Suppress("UNUSED_PARAMETER")
class ConnectionCleanupTask(
    private val lock: StreamLock, private val outbound: TreeSettings, private val writer: Job,
    private val streams: Map<Long, StreamState>, completion: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val jobs = lock.withLock { streams.values.map { it.job } }
        jobs.forEach { it.cancel() }
        jobs.joinAll()
        outbound.close()
        writer.cancelAndJoin()
        return Unit
    }
}

@Suppress("UNUSED_PARAMETER")
class JoinAllTask(private val jobs: List<Job>, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = jobs.joinAll()
}

/** Marks the response's cleanup done. */
@Suppress("UNUSED_PARAMETER")
class DownloadFinishLambda(private val signal: DoneSignal, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = signal.complete(Unit)
}

/** A loopback response as the body download reads it. */
class HttpScope(val response: HttpResponse) {
    fun status() = Status(response.status.value)

    class Status(val code: Int)

    fun headers() = response.headers
}

/** [block] run as a call from a state machine that passes its own continuation. */
private fun resumeWith(continuation: Continuation<Any?>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation)

fun openBody(scope: HttpScope, continuation: Continuation<Any?>): Any? =
    resumeWith(continuation) { scope.response.bodyAsChannel() }

fun readInto(channel: BodyChannel, buffer: ByteArray, offset: Int, length: Int, continuation: Continuation<Any?>): Any? =
    resumeWith(continuation) { channel.readAvailable(buffer, offset, length) }

fun runInContext(context: CoroutineContext, task: suspend (CoroutineScope) -> Any?, continuation: Continuation<Any?>): Any? =
    resumeWith(continuation) { withContext(context) { task(this) } }

/**
 * One stream's side toward the relay: it reads the request body as the tunnel delivers it, granting
 * the relay room for more, and sends the loopback server's answer back as response frames within
 * the window the relay grants.
 */
class StreamResponder(
    private val state: StreamState,
    private val lock: StreamLock,
    private val streamId: Long,
    private val admission: StreamAdmission,
    private val outbound: TreeSettings,
) {
    private val finished = CompletableDeferred<Unit>()

    private suspend fun send(frame: Frame) = ChannelDispatchTask.sendAndAwait(outbound, frame)

    private suspend fun window() = lock.withLock { admission.pendingFrames[streamId] as StreamWindow? } ?: throw ProtocolException(1011)

    /** Streams [response] back as a response head, data and the caller's end. */
    suspend fun onResponse(response: HttpResponse) {
        val download = HttpBodyDownloadLambda(this, this, CompletableDeferred(), finished, null)
        suspendCoroutineUninterceptedOrReturn<Any?> { download.invoke(HttpScope(response), it) }
    }

    fun packHeaders(headers: List<HeaderEntry>, buffered: Boolean) = LoopbackBridge.selectForwardHeaders(headers, buffered)

    fun onChunk(head: HttpResponseData, continuation: Continuation<Any?>): Any? = resumeWith(continuation) { send(Frame(streamId, response = head)) }

    /** Waits for response window and gives how many bytes may go next. */
    fun awaitCapacity(continuation: Continuation<Any?>): Any? = resumeWith(continuation) {
        val window = window()
        while (lock.withLock { window.granted <= 0 }.also { state.paused = it }) state.acked.await()
        lock.withLock { minOf(window.granted, admission.settings.chunkSize) }
    }

    fun writeChunk(buffer: ByteArray, count: Int, continuation: Continuation<Any?>): Any? = resumeWith(continuation) {
        val window = window()
        lock.withLock { window.granted -= count }
        send(Frame(streamId, responseData = DataChunk(buffer.toByteString(0, count))))
    }

    /** The request body's next chunk, or null at its end; the relay gets the room back. */
    suspend fun readBody(): ByteArray? {
        val chunk = state.body.read() ?: return null
        lock.withLock { (admission.pendingFrames[streamId] as StreamWindow?)?.let { it.remaining += chunk.size } }
        send(Frame(streamId, windowUpdate = WindowUpdate(Direction.REQUEST, chunk.size)))
        return chunk
    }
}

/** The tunnel's request body as the loopback request's body; done completes once it is sent or the response ended without it. */
class ForwardedRequestBody(
    private val request: McpRequest,
    private val bodyDone: DoneSignal,
    responseDone: DoneSignal,
    private val responder: McpResponseSink,
) : OutgoingContent.WriteChannelContent() {
    override val contentLength get() = request.contentLength

    init {
        responseDone.invokeOnCompletion { bodyDone.complete(Unit) }
    }

    override suspend fun writeTo(channel: ByteWriteChannel) {
        try {
            while (true) channel.writeFully(responder.readBody() ?: break)
        } finally {
            bodyDone.complete(Unit)
        }
    }
}

typealias FrameSession = io.ktor.websocket.WebSocketSession
typealias CloseFrame = io.ktor.websocket.Frame.Close
typealias CloseInfo = io.ktor.websocket.CloseReason

/*
 * Runs a multiplexed stream protocol in two roles chosen by mode. In mode 1, one instance reads
 * the connection's frames, admits streams that carry headers, routes data, end, ack and reset
 * frames to the per-stream state, and refuses streams that do not fit. Each admitted stream starts
 * a mode 0 instance, which runs the handler and then sends a completion or error frame. Both roles
 * share one lock, the streams map and the outbound channel, which a writer job drains. In both
 * roles, cleanup runs in an uncancellable context so it still finishes after cancellation.
 */
package unnamed

import java.util.concurrent.CancellationException

class ChannelDispatchTask : suspend (TaskScope) -> Any? {
    // 0: serves a single stream, 1: runs the connection's frame loop
    val mode: Int
    val owner: StreamConnection
    /**
     * The frame that opened the stream; its headers go to the handler. This is set only by the
     * mode 0 constructor.
     */
    lateinit var session: Frame
    /**
     * serveConnection passes the stream id here, and every frame this task sends uses it as its
     * id.
     */
    var startedAt: Long = 0L
    lateinit var sink: StreamLock
    lateinit var route: StreamState
    lateinit var settings: TreeSettings
    lateinit var pending: StreamAdmission
    /**
     * The connection's shared streams map, passed on to StreamCleanupTask.
     */
    lateinit var table: MutableMap<Long, StreamState>

    constructor(
        owner: StreamConnection,
        session: Frame,
        startedAt: Long,
        sink: StreamLock,
        route: StreamState,
        settings: TreeSettings,
        pending: StreamAdmission,
        table: MutableMap<Long, StreamState>,
    ) {
        this.mode = 0
        this.owner = owner
        this.session = session
        this.startedAt = startedAt
        this.sink = sink
        this.route = route
        this.settings = settings
        this.pending = pending
        this.table = table
    }

    constructor(owner: StreamConnection) {
        this.mode = 1
        this.owner = owner
    }

    /**
     * Mode 0 always yields Unit; mode 1 yields the goAway payload that ended the frame loop.
     */
    override suspend fun invoke(scope: TaskScope): Any? {
        return when (mode) {
            0 -> {
                serveStream(scope)
                Unit
            }
            else -> serveConnection(scope)
        }
    }

    private suspend fun serveStream(scope: TaskScope) {
        // The timeout task runs next to the handler and is cancelled in the finally, so it never
        // outlives this stream.
        val timeoutJob = Coroutines.start(
            scope, null, null,
            StreamTimeoutTask(sink, startedAt, route, owner, settings, null), 3,
        )
        try {
            try {
                owner.handler.handle(
                    session.headers,
                    StreamResponder(route, sink, startedAt, pending, settings),
                )
                sendAndAwait(
                    settings,
                    Frame(startedAt, responseEnd = Completion(CompletionStatus.DEFAULT)),
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: StreamException) {
                throw e
            } catch (e: Exception) {
                // the handler failed: tell the peer the stream ended with an upstream error
                sendAndAwait(
                    settings,
                    Frame(startedAt, cancel = StreamError(ErrorCode.UPSTREAM_ERROR)),
                )
            }
        } finally {
            timeoutJob.cancel(null)
            // A reset frame cancels this job, so cleanup must run uncancellable to still release
            // the stream.
            Coroutines.runWithContext(
                UncancellableContext.instance,
                StreamCleanupTask(sink, route, pending, startedAt, table, null),
            )
        }
    }

    private suspend fun serveConnection(scope: TaskScope): Any? {
        val config = owner.config
        // require throws IllegalArgumentException when maxStreams is above 4, before any channel
        // or job is created.
        require(config.maxStreams <= 4)
        val admission = StreamAdmission(config)
        val lock: StreamLock = StreamLockImpl()
        val streams = LinkedHashMap<Long, StreamState>()
        val outbound = ChannelFactory.wrapChannel(8, 6, null)
        // The writer is started before the loop so that rejections and stream frames have a
        // consumer.
        val writerJob = Coroutines.start(scope, null, null, FrameWriterTask(outbound, owner, null, 18), 3)
        try {
            while (true) {
                // The loop leaves only by returning a goAway payload or by an exception; either
                // way the outer finally runs.
                val frame = owner.incoming.receive()
                FrameValidator.validate(frame)
                val received = frame.goAway
                if (received != null) {
                    // let running streams finish within the grace period before leaving
                    if (received.state == GoAwayState.DRAINING && received.gracePeriod > 0) {
                        // The job list is copied under the lock, and the lock is released before
                        // waiting, so it is not held for the grace period.
                        lock.lock()
                        val jobs = try {
                            streams.values.map { it.job }
                        } finally {
                            lock.unlock(null)
                        }
                        // With a non-DRAINING state or a grace period of 0, the payload is
                        // returned without waiting.
                        Timeouts.awaitWithin(received.gracePeriod, JoinAllTask(jobs, null, 3))
                    }
                    return received
                }
                val streamId = frame.streamId
                lock.lock()
                try {
                    // For example, with maxStreams 4 and 4 open streams, admit receives false.
                    val admitted = admission.admit(frame, streams.size < owner.config.maxStreams)
                    val headers = frame.headers
                    if (admitted) {
                        if (headers != null) {
                            // The state is put in the map and its job is set while the lock is
                            // held, so a later reset frame always finds the job.
                            val state = StreamState(owner.config.bufferSize)
                            streams[streamId] = state
                            state.job = Coroutines.start(
                                scope, null, null,
                                ChannelDispatchTask(owner, frame, streamId, lock, state, outbound, admission, streams),
                                3,
                            )
                        } else {
                            // Frames for an unknown stream id are dropped.
                            val state = streams[streamId]
                            if (state != null) {
                                val body = state.body
                                val data = frame.data
                                if (data != null) {
                                    // A full or closed body makes the write fail; the
                                    // StreamException ends the whole connection.
                                    if (!body.write(data.content.toBytes())) {
                                        throw StreamException()
                                    }
                                    state.lastDataAt = MonotonicClock.now()
                                } else if (frame.end != null) {
                                    body.close()
                                    state.closedAt = TimePoint(MonotonicClock.now())
                                } else if (frame.ack != null) {
                                    state.acked.complete(Unit)
                                } else if (frame.reset != null) {
                                    state.job.cancel(null)
                                }
                            }
                        }
                    } else if (headers != null) {
                        // too many streams: refuse the new one
                        val rejection = Frame(streamId, cancel = StreamError(ErrorCode.LIMIT_EXCEEDED))
                        // trySend does not suspend while the lock is held; if the rejection cannot
                        // be queued, the connection ends.
                        if (outbound.trySend(PendingFrame(rejection)) is SendFailure) {
                            throw StreamException(1011.toShort())
                        }
                    }
                } finally {
                    lock.unlock(null)
                }
            }
        } finally {
            Coroutines.runWithContext(
                UncancellableContext.instance,
                ConnectionCleanupTask(lock, outbound, writerJob, streams, null),
            )
        }
    }

    companion object {
        // queues the frame and suspends until it has been written out
        @JvmStatic
        suspend fun sendAndAwait(channel: TreeSettings, frame: Frame) {
            // The frame object is the handle: send may suspend while the channel is full, and then
            // join waits for the writer to signal sent.
            val pendingFrame = PendingFrame(frame)
            channel.send(pendingFrame)
            pendingFrame.sent.join()
        }
    }
}

/*
 * Drives many unrelated suspend blocks through one resumable state machine: the variant chosen at
 * construction selects which block runs, and label records where a suspended run must continue. A
 * caller invokes a template instance with an argument and a completion, and invoke copies it
 * through create into a fresh instance with label 0 and starts it, so each run has its own slots.
 * Before every suspending call a block sets label and stores in slot0 or slot1 what it still
 * needs, then returns COROUTINE_SUSPENDED if the callee suspends. On resumption invokeSuspend
 * re-enters the same branch with the callee's result. Variants 20 to 28 hand off to private
 * methods, and the others are written inline in invokeSuspend.
 */
package unnamed

import android.app.Activity
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.plantree.R
import app.plantree.hierarchy.HierarchyMaterializationCursor
import app.plantree.history.RoomJournalEntity
import app.plantree.node.NodeMaterializationCursor
import app.plantree.settings.SettingsActivity
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

/**
 * One state machine shared by a family of suspend blocks; [variant] selects the block that runs.
 * [slot0] and [slot1] hold the block's argument, captured values and values kept across suspensions.
 */
class CoroutineStep : SuspendLambdaBase, BinaryFunction {
    /**
     * Resume point of the current run. It is 0 on a fresh copy, and every suspending call stores
     * the next value before calling, so a resume jumps to the code after that call. A label that
     * no branch expects fails with the 'resume before invoke' illegal-state error.
     */
    @JvmField
    var label = 0

    /**
     * Chooses the block that runs. create passes it unchanged into each copy, except that any
     * value outside 0 to 28 becomes 29. invokeSuspend's else branch, the settings sync block,
     * handles every variant other than 0 to 28.
     */
    @JvmField
    val variant: Int

    /**
     * Fixed for the life of the object and handed unchanged to each copy made by create. Each
     * variant casts it to its own type (a source, store, session, activity, loader and so on), so
     * a template must be built with the type its variant expects or the cast throws.
     */
    @JvmField
    val captured: Any?

    @JvmField
    var slot1: Any? = null

    /**
     * Usually receives the invoke argument through create, then is reused to keep a value across a
     * suspension. Several variants set it to null just before their last suspending call, which
     * drops a reference the rest of the run no longer reads.
     */
    @JvmField
    var slot0: Any? = null

    /**
     * Fills both slots and captured. create uses this form for variants 1, 4, 11, 12, 17 and 20
     * and copies the template's slot0 as well, so those variants never see the invoke argument.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: ContinuationHandle?, variant: Int) : super(2, completion) {
        this.variant = variant
        slot0 = first
        slot1 = second
        captured = third
    }

    /**
     * Used by create for variants 8 and 28, whose slot1 holds the block the run will call. slot0
     * stays null until create stores the invoke argument in it.
     */
    constructor(captured: Any?, function: BinaryFunction?, completion: ContinuationHandle?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.captured = captured
        slot1 = function
    }

    /**
     * Leaves slot0 null. create follows it with slot0 = value for the variants built this way,
     * except variants 6 and 25, which run without the argument.
     */
    constructor(first: Any?, second: Any?, completion: ContinuationHandle?, variant: Int) : super(2, completion) {
        this.variant = variant
        slot1 = first
        captured = second
    }

    /**
     * Leaves both slots null. Variants 10 and 13 use it and take no argument. For 3, 7, 21 and 29
     * create then puts the argument in slot0.
     */
    constructor(captured: Any?, completion: ContinuationHandle?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.captured = captured
    }

    /**
     * Variant 25: awaits source.get and writes its answer into the ObjectHolder from slot1, then
     * returns Unit. The holder is copied to slot0 before the call because the resume branch reads
     * it from there. If get answers at once, the value is stored in the same pass without a second
     * entry.
     */
    private fun storeAwaitedValue(result: Any?): Any? {
        val holder: ObjectHolder
        var value = result
        when (label) {
            0 -> {
                // A fresh run is started with a success of Unit, so this rethrows only when the
                // start itself carried a failure. Every label-0 branch in this class opens the
                // same way.
                CommonUtils.throwOnFailure(result)
                holder = slot1 as ObjectHolder
                val source = captured as AsyncSource
                slot0 = holder
                label = 1
                val loaded = source.get(this)
                val suspended = CoroutineSignal.COROUTINE_SUSPENDED
                if (loaded === suspended) {
                    return suspended
                }
                value = loaded
            }
            1 -> {
                holder = slot0 as ObjectHolder
                CommonUtils.throwOnFailure(result)
            }
            else -> {
                // Any other label means this block never stored it before a suspension. The same
                // illegal-state report closes every block's label switch in this class.
                Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Both paths meet here: value is either the immediate answer from get or, after a
        // suspension, the result the callee resumed with. Example: get suspends and later resumes
        // with 42, so label is 1, the holder comes from slot0, and holder.value becomes 42.
        holder.value = value
        return UnitResult.INSTANCE
    }

    /**
     * Variant 26: routes the inbound JsonRpcMessage in slot0 for the McpProtocol in slot1, checked
     * against the InboundState in captured. Responses and errors complete a pending request.
     * Requests and notifications are handled inline while the state is not yet initialized; once
     * it is, they are launched in state.scope, subject to the in-flight limit unless their method
     * is exempt. Labels 1 and 2 only mark an inline handler that suspended, so resuming there just
     * returns Unit.
     */
    private fun dispatchMessage(result: Any?): Any? {
        val unit = UnitResult.INSTANCE
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        when (label) {
            0 -> CommonUtils.throwOnFailure(result)
            1, 2 -> {
                CommonUtils.throwOnFailure(result)
                return unit
            }
            else -> {
                Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val message = slot0 as JsonRpcMessage
        val state = captured as InboundState
        // A message that arrives for a state the protocol has since replaced is logged and dropped
        // instead of being routed. The check compares object identity, not contents.
        if ((slot1 as McpProtocol).activeState !== state) {
            ProtocolSupport.logger.warn(LazyLogMessage(8, message))
            return unit
        }
        // A response carries the result of an earlier outgoing request, so it completes that
        // request with no error. An error message, further down, completes it with the error
        // instead.
        if (message is JsonRpcResponse) {
            (slot1 as McpProtocol).completeRequest(message, null)
            return unit
        }
        if (message is JsonRpcRequest) {
            val protocol = slot1 as McpProtocol
            // The message and label 1 are stored before branching. Only the uninitialized path can
            // suspend on them; the launched path returns Unit in the same pass.
            slot0 = message
            label = 1
            // Before initialization the request is handled inline and this run waits for it, so
            // such requests are not counted against maxInFlight.
            if (state.initialized == 0) {
                if (protocol.handleRequest(message, state, false, this) === suspended) {
                    return suspended
                }
            } else {
                // Exempt methods bypass the in-flight limit; others take a slot or are rejected.
                val exempt = ProtocolSupport.exemptMethods.contains(message.method)
                if (!exempt) {
                    // Lock-free claim of an in-flight slot: read the count, give up when it has
                    // reached maxInFlight, otherwise try to raise it by one and retry if another
                    // thread changed it first. Example with maxInFlight 4: a count of 3 becomes 4
                    // and the request launches, and the next request reads 4 and is rejected. This
                    // method only ever raises the count.
                    while (true) {
                        val inFlight = state.inFlight
                        if (inFlight >= state.maxInFlight) {
                            // Over the limit, the request goes to rejectRequest instead of being
                            // launched. After any suspension, the label-1 resume just returns
                            // Unit.
                            if (protocol.rejectRequest(state, message, this) === suspended) {
                                return suspended
                            }
                            return unit
                        }
                        if (InboundState.IN_FLIGHT_UPDATER.compareAndSet(state, inFlight, inFlight + 1)) {
                            break
                        }
                    }
                }
                // The handler runs as its own coroutine in the state's scope. exempt is passed
                // along, and it is true exactly when no in-flight slot was claimed above.
                CoroutineOps.launch(state.scope, null, LaunchMode.UNDISPATCHED,
                        RequestDispatch(protocol, state, message, exempt, null), 1)
            }
            return unit
        }
        // Anything that is not a notification: errors complete the pending request, empty messages
        // are ignored, and any other message type is an unmatched branch.
        if (message !is JsonRpcNotification) {
            if (message is JsonRpcError) {
                (slot1 as McpProtocol).completeRequest(null, message)
                return unit
            }
            if (message is JsonRpcEmpty) {
                return unit
            }
            Checks.failNoBranch()
            return null
        }
        val protocol = slot1 as McpProtocol
        slot0 = message
        label = 2
        // The initialized notification sets the flag on the protocol's current state before the
        // check below. When that is still the captured state, this notification itself already
        // takes the launched path.
        if (message.method == "notifications/initialized") {
            val current = protocol.activeState as InboundState?
            if (current != null) {
                current.initialized = 1
            }
        }
        if (state.initialized == 0) {
            if (protocol.handleNotification(message, this) === suspended) {
                return suspended
            }
        } else {
            val exempt = ProtocolSupport.exemptMethods.contains(message.method)
            if (!exempt) {
                while (true) {
                    val inFlight = state.inFlight
                    // Unlike requests, notifications over the limit get no reply. An
                    // IllegalStateException is built only to be logged, and the notification is
                    // dropped.
                    if (inFlight >= state.maxInFlight) {
                        val error = IllegalStateException(
                                "Dropped notification ${message.method}: too many in-flight messages")
                        ProtocolSupport.logger.error(LazyLogMessage(6, error))
                        return unit
                    }
                    if (InboundState.IN_FLIGHT_UPDATER.compareAndSet(state, inFlight, inFlight + 1)) {
                        break
                    }
                }
            }
            // Same launch as for requests, but with NotificationDispatch. Here too, exempt means
            // no slot was claimed.
            CoroutineOps.launch(state.scope, null, LaunchMode.UNDISPATCHED,
                    NotificationDispatch(exempt, protocol, message, state, null), 1)
        }
        return unit
    }

    /**
     * Variant 27: switches to the immediate main dispatcher and runs a MainThreadBlock built from
     * the owner in slot1, the scope in slot0 and the input in captured. It returns Unit once that
     * block has finished, and the block's result is discarded.
     */
    private fun runOnMain(result: Any?): Any? {
        when (label) {
            0 -> {
                CommonUtils.throwOnFailure(result)
                val scope = slot0 as CoroutineScopeHandle
                val dispatcher = MainDispatchers.main.immediate
                val block = MainThreadBlock(slot1 as MainBlockOwner, scope, captured as MainBlockInput, null, 2)
                label = 1
                val suspended = CoroutineSignal.COROUTINE_SUSPENDED
                if (CoroutineOps.withContext(dispatcher, block, this) === suspended) {
                    return suspended
                }
            }
            1 -> CommonUtils.throwOnFailure(result)
            else -> {
                Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return UnitResult.INSTANCE
    }

    /**
     * Variant 28: runs the block from slot1 in the scope held in slot0 and moves its outcome into
     * the DeferredResult in captured. Throwables from the block, whether thrown at once or
     * delivered on resumption, are caught into a ResultFailure. So this run itself ends with Unit,
     * and the failure reaches only the deferred.
     */
    private fun completeDeferred(result: Any?): Any? {
        val deferred: DeferredResult
        val outcome: Any?
        when (label) {
            0 -> {
                CommonUtils.throwOnFailure(result)
                val scope = slot0 as CoroutineScopeHandle
                deferred = captured as DeferredResult
                val block = slot1 as BinaryFunction
                outcome = try {
                    // The scope is no longer needed, so slot0 is reused to keep the deferred for
                    // the label-1 resume.
                    slot0 = deferred
                    label = 1
                    val value = block.invoke(scope, this)
                    val suspended = CoroutineSignal.COROUTINE_SUSPENDED
                    if (value === suspended) {
                        return suspended
                    }
                    value
                } catch (e: Throwable) {
                    ResultFailure(e)
                }
            }
            1 -> {
                deferred = slot0 as DeferredResult
                outcome = try {
                    CommonUtils.throwOnFailure(result)
                    result
                } catch (e: Throwable) {
                    ResultFailure(e)
                }
            }
            else -> {
                Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Example: if the block returns "ok", exceptionOrNull gives null and the deferred
        // completes with "ok". If it throws IOException, outcome is ResultFailure(e),
        // exceptionOrNull returns e, and the deferred completes exceptionally with it;
        // cancellation exceptions are treated the same way.
        val error = ResultInspector.exceptionOrNull(outcome)
        if (error == null) {
            deferred.complete(outcome)
        } else {
            deferred.completeExceptionally(error)
        }
        return UnitResult.INSTANCE
    }

    /**
     * Variant 20: shuts down two client sessions and then the EmbeddedServer in captured. Both
     * sessions are closed and their contexts cancelled first. Then four jobs are joined one after
     * another: first's context, second's context, first's connection and second's connection. Only
     * after the last join does the server stop. The slots are never cleared, so they are read
     * again on every entry.
     */
    private fun closeSessions(result: Any?): Any? {
        val second = slot1 as ClientSession
        val first = slot0 as ClientSession
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        if (label == 0) {
            CommonUtils.throwOnFailure(result)
            first.close()
            // first's context is read after first.close() and kept for the cancel and the first
            // join. second's context is read fresh each time it is needed.
            val context = first.context
            second.close()
            JobOps.cancelContext(context, null)
            JobOps.cancelContext(second.context, null)
            val job = JobOps.jobOf(context)
            label = 1
            if (job.join(this) === suspended) {
                return suspended
            }
        } else if (label in 1..4) {
            CommonUtils.throwOnFailure(result)
        } else {
            Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        // Each step resumes here and continues with the joins that are still left.
        if (label <= 1) {
            val job = JobOps.jobOf(second.context)
            label = 2
            if (job.join(this) === suspended) {
                return suspended
            }
        }
        // Example: a resume with label 2 means the second join just finished. The label <= 1 block
        // is skipped, and this block joins first's connection job after setting label 3.
        if (label <= 2) {
            val job = JobOps.jobOf(first.connection.context)
            label = 3
            if (job.join(this) === suspended) {
                return suspended
            }
        }
        if (label <= 3) {
            val job = JobOps.jobOf(second.connection.context)
            label = 4
            if (job.join(this) === suspended) {
                return suspended
            }
        }
        (captured as EmbeddedServer).stop(0L, 1000L)
        return UnitResult.INSTANCE
    }

    /**
     * Variant 21: registers a listener bound to the captured file and the producer in slot0 with a
     * DirectoryWatcher shared per canonical parent path, then sends one Unit into the producer's
     * channel. awaitClose keeps the run suspended until that channel closes, and then runs a close
     * action built from the registration. Labels: 1 after the send, 2 after awaitClose.
     */
    private fun watchDirectory(result: Any?): Any? {
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        val producer: ProducerCoroutine
        val registration: WatchRegistration
        when (label) {
            0 -> {
                CommonUtils.throwOnFailure(result)
                producer = slot0 as ProducerCoroutine
                val file = captured as File
                val listener = BoundCallback(13, file, producer)
                // parentFile!! throws for a file with no parent, before anything is registered.
                // canonicalFile makes different spellings of one directory, such as a path with
                // '..', share the same key.
                val path = file.parentFile!!.canonicalFile.path
                // The map and each watcher's listener list are changed only under
                // DirectoryWatcher.LOCK. Example: files /data/a.txt and /data/b.txt both key on
                // /data. The first creates the watcher and, as its first listener, starts it; the
                // second only adds its listener.
                synchronized(DirectoryWatcher.LOCK) {
                    val watchers = DirectoryWatcher.WATCHERS
                    var watcher = watchers[path]
                    if (watcher == null) {
                        watcher = DirectoryWatcher(path)
                        watchers[path] = watcher
                    }
                    val directoryWatcher = watcher as DirectoryWatcher
                    directoryWatcher.listeners.add(listener)
                    if (directoryWatcher.listeners.size == 1) {
                        directoryWatcher.startWatching()
                    }
                }
                registration = WatchRegistration(1, path, listener)
                slot0 = producer
                slot1 = registration
                label = 1
                // One Unit is sent before waiting, so a collector gets an element right after
                // registration. The registration and producer are kept in the slots for the
                // resume.
                if (producer.channel.send(this, UnitResult.INSTANCE) === suspended) {
                    return suspended
                }
            }
            1 -> {
                registration = slot1 as WatchRegistration
                producer = slot0 as ProducerCoroutine
                CommonUtils.throwOnFailure(result)
            }
            2 -> {
                CommonUtils.throwOnFailure(result)
                return UnitResult.INSTANCE
            }
            else -> {
                Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The close action is built from the registration before the slots are cleared. awaitClose
        // then holds the run until the producer's channel closes and runs that action.
        val unregister = CloseAction(27, registration)
        slot0 = null
        slot1 = null
        label = 2
        if (ProducerOps.awaitClose(producer, unregister, this) === suspended) {
            return suspended
        }
        return UnitResult.INSTANCE
    }

    /**
     * Variant 22: copies the ReadSource in slot1 into the channel of the WriterScope in slot0 with
     * a ChannelCopier under the captured context, then flushes and closes that channel. Only the
     * scope survives the first suspension, and the channel is read from it again afterwards.
     */
    private fun copyToWriter(result: Any?): Any? {
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        val scope: WriterScope
        when (label) {
            0 -> {
                CommonUtils.throwOnFailure(result)
                scope = slot0 as WriterScope
                val source = slot1 as ReadSource
                val context = captured as CopyContext
                val target = scope.channel
                label = 1
                if (ChannelCopier(context, source, target, 8193L).run(true, this) === suspended) {
                    return suspended
                }
            }
            1 -> {
                scope = slot0 as WriterScope
                CommonUtils.throwOnFailure(result)
            }
            2 -> {
                CommonUtils.throwOnFailure(result)
                return UnitResult.INSTANCE
            }
            else -> {
                Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val target = scope.channel
        slot0 = null
        label = 2
        // Closing runs only after the copy finished without failure. A failed copy is rethrown by
        // throwOnFailure in the label-1 branch and skips the flush and close.
        if (target.flushAndClose(this) === suspended) {
            return suspended
        }
        return UnitResult.INSTANCE
    }

    /**
     * Variant 23: turns the WorkConstraints in slot1 into a NetworkRequest and registers a
     * listener bound to the producer in slot0 for connectivity callbacks, keeping it registered
     * until the producer's channel closes. With no request, the producer is closed at once and
     * nothing is registered. From API 30, listeners share one default network callback; below
     * that, each registers its own callback. Either way, the matching unregister step is wrapped
     * in the close action for awaitClose.
     */
    private fun observeNetworkConstraint(result: Any?): Any? {
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                CommonUtils.throwOnFailure(result)
                val producer = slot0 as ProducerCoroutine
                val constraints = slot1 as WorkConstraints
                // An explicit request in the constraints wins. Only without one is a request
                // derived from networkType.
                var request = constraints.networkRequest()
                if (request == null) {
                    val networkType = constraints.networkType
                    // NOT_REQUIRED yields no request, which closes the producer below without
                    // registering anything.
                    request = if (networkType == NetworkKind.NOT_REQUIRED) {
                        null
                    } else {
                        var builder = NetworkRequest.Builder().addCapability(12).addCapability(16)
                                .removeCapability(15).removeCapability(13)
                        // On API 30 and up, TEMPORARILY_UNMETERED adds one capability and builds.
                        // Otherwise the type's ordinal picks one capability or transport to add
                        // (ordinals 2, 3 and 4), and any other ordinal builds the base request
                        // unchanged.
                        if (Build.VERSION.SDK_INT >= 30 && networkType == NetworkKind.TEMPORARILY_UNMETERED) {
                            builder.addCapability(25).build()
                        } else {
                            when (networkType.ordinal) {
                                2 -> builder = builder.addCapability(11)
                                3 -> builder = builder.addCapability(18)
                                4 -> builder = builder.addTransportType(0)
                            }
                            builder.build()
                        }
                    }
                }
                if (request == null) {
                    producer.close(null)
                    return UnitResult.INSTANCE
                }
                val tracker = captured as NetworkConstraintTracker
                // This child job is started in the producer's scope before any callback is
                // registered. It is handed to the listener together with the producer.
                val timeoutJob = CoroutineOps.launch(producer, null, null, SuspendBlock(tracker, producer, null, 5), 3)
                val listener = BoundCallback(14, timeoutJob, producer)
                val unregister: Any
                if (Build.VERSION.SDK_INT >= 30) {
                    val shared = SharedNetworkCallback.INSTANCE
                    val connectivityManager = tracker.connectivityManager
                    // requests maps each listener to its request under the shared lock. Example:
                    // the first listener finds the map empty and registers the shared callback. A
                    // later listener is told at once, provided the callback has already seen
                    // capabilities and a blocked flag: ConstraintsMet when not blocked and the
                    // cached capabilities satisfy its request, ConstraintsNotMet(7) otherwise.
                    synchronized(SharedNetworkCallback.LOCK) {
                        val requests = SharedNetworkCallback.requests
                        val wasEmpty = requests.isEmpty()
                        requests[listener] = request
                        if (wasEmpty) {
                            WorkLogger.get().debug(NetworkTags.TAG,
                                    "NetworkRequestConstraintController register shared callback")
                            connectivityManager.registerDefaultNetworkCallback(shared)
                        } else if (SharedNetworkCallback.initialized && SharedNetworkCallback.blocked != null) {
                            WorkLogger.get().debug(NetworkTags.TAG,
                                    "NetworkRequestConstraintController send initial capabilities")
                            val capabilities = SharedNetworkCallback.capabilities
                            val blocked = SharedNetworkCallback.blocked!!
                            listener.accept(if (!blocked && request.canBeSatisfiedBy(capabilities)) {
                                ConstraintsMet.INSTANCE
                            } else {
                                ConstraintsNotMet(7)
                            })
                        }
                    }
                    unregister = UnregisterAction(16, listener, connectivityManager)
                } else {
                    val connectivityManager = tracker.connectivityManager
                    val callback = NetworkCallbackAdapter(listener)
                    // Records whether registration got through. CallbackUnregistration receives it
                    // together with the manager and the callback.
                    val registered = BooleanHolder()
                    try {
                        WorkLogger.get().debug(NetworkTags.TAG, "NetworkRequestConstraintController register callback")
                        connectivityManager.registerNetworkCallback(request, callback)
                        registered.value = true
                    } catch (e: RuntimeException) {
                        // Only an exception whose class name ends in TooManyRequestsException is
                        // absorbed: it is logged, the listener is told the constraint is not met,
                        // and the run goes on to awaitClose. Any other RuntimeException
                        // propagates.
                        if (!e.javaClass.name.endsWith("TooManyRequestsException")) {
                            throw e
                        }
                        WorkLogger.get().error(NetworkTags.TAG,
                                "NetworkRequestConstraintController couldn't register callback", e)
                        listener.accept(ConstraintsNotMet(7))
                    }
                    unregister = CallbackUnregistration(registered, connectivityManager, callback)
                }
                // awaitClose suspends until the producer's channel closes and then runs this
                // action, which wraps the unregister step chosen above.
                val closeAction = CloseAction(28, unregister)
                label = 1
                if (ProducerOps.awaitClose(producer, closeAction, this) === suspended) {
                    return suspended
                }
            }
            1 -> CommonUtils.throwOnFailure(result)
            else -> {
                Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return UnitResult.INSTANCE
    }

    /**
     * Variant 24: runs the NodeStore adapter's materialize on the connection from slot0 with the
     * captured NodeMaterializationCursor, then returns Unit. slot0 is cleared first, while the
     * connection lives on in a local.
     */
    private fun materializeNodes(result: Any?): Any? {
        when (label) {
            0 -> {
                CommonUtils.throwOnFailure(result)
                val connection = slot0 as DbConnection
                val adapter = (slot1 as NodeStore).adapter
                val cursor = captured as NodeMaterializationCursor
                slot0 = null
                label = 1
                adapter.materialize(connection, cursor)
            }
            1 -> CommonUtils.throwOnFailure(result)
            else -> {
                Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return UnitResult.INSTANCE
    }

    /**
     * Entry point for callers. It builds a fresh copy via create, which leaves the receiver's own
     * label and slots as they were, and starts the copy with a success of Unit. The answer is the
     * run's result, or COROUTINE_SUSPENDED if the run suspended.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(completion as ContinuationHandle, value) as CoroutineStep).invokeSuspend(Result.success(UnitResult.INSTANCE))
    }

    /**
     * Copies the receiver for one run, and every copy starts at label 0. captured always carries
     * over, slot1 carries over for the variants that use it, and the invoke argument lands in
     * slot0. Variants 1, 4, 11, 12, 17 and 20 copy slot0 instead and ignore the argument; 6, 10,
     * 13 and 25 take no argument. Example: variant 2 with slot1 = source and captured = item,
     * called with x, gives a copy whose slot0 is x.
     */
    override fun create(completion: ContinuationHandle, value: Any?): ContinuationHandle {
        val captured = this.captured
        return when (variant) {
            0 -> CoroutineStep(slot1, captured, completion, 0).also { it.slot0 = value }
            1 -> CoroutineStep(slot0, slot1, captured, completion, 1)
            2 -> CoroutineStep(slot1, captured, completion, 2).also { it.slot0 = value }
            3 -> CoroutineStep(captured, completion, 3).also { it.slot0 = value }
            4 -> CoroutineStep(slot0, slot1, captured, completion, 4)
            5 -> CoroutineStep(slot1, captured, completion, 5).also { it.slot0 = value }
            6 -> CoroutineStep(slot1, captured, completion, 6)
            7 -> CoroutineStep(captured, completion, 7).also { it.slot0 = value }
            8 -> CoroutineStep(captured, slot1 as BinaryFunction, completion, 8).also { it.slot0 = value }
            9 -> CoroutineStep(slot1, captured, completion, 9).also { it.slot0 = value }
            10 -> CoroutineStep(captured, completion, 10)
            11 -> CoroutineStep(slot0, slot1, captured, completion, 11)
            12 -> CoroutineStep(slot0, slot1, captured, completion, 12)
            13 -> CoroutineStep(captured, completion, 13)
            14 -> CoroutineStep(slot1, captured, completion, 14).also { it.slot0 = value }
            15 -> CoroutineStep(slot1, captured, completion, 15).also { it.slot0 = value }
            16 -> CoroutineStep(slot1, captured, completion, 16).also { it.slot0 = value }
            17 -> CoroutineStep(slot0, slot1, captured, completion, 17)
            18 -> CoroutineStep(slot1, captured, completion, 18).also { it.slot0 = value }
            19 -> CoroutineStep(slot1, captured, completion, 19).also { it.slot0 = value }
            20 -> CoroutineStep(slot0, slot1, captured, completion, 20)
            21 -> CoroutineStep(captured, completion, 21).also { it.slot0 = value }
            22 -> CoroutineStep(slot1, captured, completion, 22).also { it.slot0 = value }
            23 -> CoroutineStep(slot1, captured, completion, 23).also { it.slot0 = value }
            24 -> CoroutineStep(slot1, captured, completion, 24).also { it.slot0 = value }
            25 -> CoroutineStep(slot1, captured, completion, 25)
            26 -> CoroutineStep(slot1, captured, completion, 26).also { it.slot0 = value }
            27 -> CoroutineStep(slot1, captured, completion, 27).also { it.slot0 = value }
            28 -> CoroutineStep(captured, slot1 as BinaryFunction, completion, 28).also { it.slot0 = value }
            else -> CoroutineStep(captured, completion, 29).also { it.slot0 = value }
        }
    }

    /**
     * Runs or resumes the block chosen by variant. Each branch switches on label and rethrows a
     * failed resume through throwOnFailure. It returns either the block's result or
     * COROUTINE_SUSPENDED when a callee suspended after label was stored.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A success goes on as its value, a failure as the Result that throwOnFailure rethrows.
        val result: Any? = if (result.isSuccess) result.getOrNull() else result
        val unit = UnitResult.INSTANCE
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        val captured = this.captured
        when (variant) {
            // Variant 0: passes the message in slot0 first to the function in slot1. Once that has
            // finished, it passes the message to the CoroutineStep in captured, whose invoke runs
            // it as a fresh copy. The message is kept in slot0 across both calls, and neither
            // handler's result is used.
            0 -> {
                val message: JsonRpcMessage
                when (label) {
                    0 -> {
                        CommonUtils.throwOnFailure(result)
                        message = slot0 as JsonRpcMessage
                        val first = slot1 as BinaryFunction
                        slot0 = message
                        label = 1
                        if (first.invoke(message, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        message = slot0 as JsonRpcMessage
                        CommonUtils.throwOnFailure(result)
                    }
                    2 -> {
                        CommonUtils.throwOnFailure(result)
                        return unit
                    }
                    else -> {
                        Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The second handler is reached only after the first returned or resumed without
                // failure. A failure in the first is rethrown at label 1, and the second never
                // runs.
                val second = captured as CoroutineStep
                slot0 = message
                label = 2
                if (second.invoke(message, this) === suspended) {
                    return suspended
                }
                return unit
            }
            // Variant 1: runs the ModuleTask's block from slot0 with the application in slot1 and
            // the class loader in captured, and returns Unit when the block has finished.
            1 -> {
                when (label) {
                    0 -> {
                        CommonUtils.throwOnFailure(result)
                        val task = slot0 as ModuleTask
                        val application = slot1 as ServerApplication
                        val loader = captured as ClassLoader
                        val block = task.block
                        label = 1
                        if (block.invoke(application, loader, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CommonUtils.throwOnFailure(result)
                    else -> {
                        Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            // Variant 2: submits the captured item to the StatusSource in slot1. Failures, whether
            // thrown at once or delivered on resume, are caught. The run returns a SubmitFailure
            // with the source's snapshot and the error, or null on success, so callers test for
            // null rather than Unit.
            2 -> {
                val source = slot1 as StatusSource
                var outcome: Any? = unit
                when (label) {
                    0 -> {
                        CommonUtils.throwOnFailure(result)
                        val item = captured as SourceItem
                        try {
                            slot0 = null
                            label = 1
                            if (source.submit(item, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            outcome = ResultFailure(e)
                        }
                    }
                    1 -> {
                        try {
                            CommonUtils.throwOnFailure(result)
                        } catch (e: Throwable) {
                            outcome = ResultFailure(e)
                        }
                    }
                    else -> {
                        Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Example: if submit throws IOException, outcome is ResultFailure(e), error is e,
                // and the answer is SubmitFailure(source.snapshot(), e). On success, outcome stays
                // Unit, error is null and the answer is null.
                val error = ResultInspector.exceptionOrNull(outcome)
                return if (error != null) SubmitFailure(source.snapshot(), error) else null
            }
            // Variant 3: builds a StatusReport for the captured source in up to two steps. It
            // fetches the status, then fetches the items only when the status is StatusReady.
            // Label 2 is tested first because a resume there already has the status in slot1 and
            // must skip the status fetch.
            3 -> {
                val source = captured as StatusSource
                val status: SourceStatus
                val items: Any?
                if (label == 2) {
                    status = slot1 as SourceStatus
                    items = try {
                        CommonUtils.throwOnFailure(result)
                        result
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                } else {
                    var fetched: Any?
                    when (label) {
                        0 -> {
                            CommonUtils.throwOnFailure(result)
                            fetched = try {
                                slot1 = null
                                label = 1
                                val value = source.fetchStatus(this)
                                if (value === suspended) {
                                    return suspended
                                }
                                value
                            } catch (e: Throwable) {
                                ResultFailure(e)
                            }
                        }
                        1 -> {
                            fetched = try {
                                CommonUtils.throwOnFailure(result)
                                result
                            } catch (e: Throwable) {
                                ResultFailure(e)
                            }
                        }
                        else -> {
                            Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    // A failed status fetch is not an error for the report; it becomes
                    // StatusUnavailable. Since that is not StatusReady, the run returns
                    // StatusReport(source, StatusUnavailable, emptyList(), null) without asking
                    // for items.
                    if (fetched is ResultFailure) {
                        fetched = StatusUnavailable.INSTANCE
                    }
                    status = fetched as SourceStatus
                    if (status != StatusReady.INSTANCE) {
                        return StatusReport(source, status, emptyList(), null)
                    }
                    items = try {
                        slot0 = null
                        // The status is stored in slot1 because the label-2 resume reads it from
                        // there.
                        slot1 = status
                        label = 2
                        val value = source.fetchItems(this)
                        if (value === suspended) {
                            return suspended
                        }
                        value
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                }
                // A failed item fetch keeps the status but reports an empty list along with the
                // error. Success passes the fetched list through, cast to List.
                val error = ResultInspector.exceptionOrNull(items)
                return if (error == null) {
                    StatusReport(source, status, items as List<*>, null)
                } else {
                    StatusReport(source, status, emptyList(), error)
                }
            }
            // Variant 4: copies the ReadChannel in slot0 into the WriteChannel in slot1 with the
            // captured limit, where a null limit means Long.MAX_VALUE. copyTo's answer is returned
            // as is, so a value or COROUTINE_SUSPENDED goes straight to the caller. The label-1
            // resume returns the value the copy resumed with.
            4 -> {
                when (label) {
                    0 -> {
                        CommonUtils.throwOnFailure(result)
                        val source = slot0 as ReadChannel
                        val target = slot1 as WriteChannel
                        val limit = captured as Long?
                        label = 1
                        return ChannelOps.copyTo(source, target, limit ?: Long.MAX_VALUE, this)
                    }
                    1 -> {
                        CommonUtils.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Variant 5: turns the ChannelFlowSpec in captured into a producer coroutine in the
            // scope from slot0 and forwards what it sends to the FlowSink in slot1 through
            // emitAll. The producer is started before emitAll is called, and the run ends with
            // Unit once emitAll has finished.
            5 -> {
                when (label) {
                    0 -> {
                        CommonUtils.throwOnFailure(result)
                        val scope = slot0 as CoroutineScopeHandle
                        val sink = slot1 as FlowSink
                        val flow = captured as ChannelFlowSpec
                        val context = flow.context
                        val capacity = if (flow.capacity == -3) -2 else flow.capacity
                        val overflow = flow.overflow
                        val block = ProduceBlock(flow, null, 11)
                        val channel = CoroutineFunctions.channel(capacity, 4, overflow)
                        val producerContext = ChannelOps.newCoroutineContext(scope, context)
                        val producer = ProducerCoroutine(producerContext, channel, true, true)
                        producer.start(LaunchMode.ATOMIC, producer, block)
                        slot0 = null
                        label = 1
                        if (CoroutineOps.emitAll(sink, producer, true, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CommonUtils.throwOnFailure(result)
                    else -> {
                        Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            // Variant 6: the same awaiting steps as storeAwaitedValue, but with an AsyncProvider
            // in captured. The provider's answer, given at once or on resume, is written into the
            // ObjectHolder from slot1.
            6 -> {
                val holder: ObjectHolder
                var value = result
                when (label) {
                    0 -> {
                        CommonUtils.throwOnFailure(result)
                        holder = slot1 as ObjectHolder
                        val provider = captured as AsyncProvider
                        slot0 = holder
                        label = 1
                        val loaded = provider.get(this)
                        if (loaded === suspended) {
                            return suspended
                        }
                        value = loaded
                    }
                    1 -> {
                        holder = slot0 as ObjectHolder
                        CommonUtils.throwOnFailure(result)
                    }
                    else -> {
                        Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                holder.value = value
                return unit
            }
            // Variant 7: emits the store's current value to the FlowSink in slot0, then collects
            // later changes into the same sink. The current state is read on the store's scope
            // context. Only StoreData is emitted; a read failure is thrown, a closed store ends
            // the run without emitting, and an uninitialized or stale state is reported as an
            // illegal state. Labels: 1 after the read, 2 after the first emit, 3 after the
            // collect.
            7 -> {
                val store = captured as PreferenceStore
                val state: StoreState
                val sink: FlowSink
                if (label == 2) {
                    state = slot1 as StoreData
                    sink = slot0 as FlowSink
                    CommonUtils.throwOnFailure(result)
                } else {
                    val loaded: Any?
                    when (label) {
                        0 -> {
                            CommonUtils.throwOnFailure(result)
                            sink = slot0 as FlowSink
                            label = 1
                            loaded = CoroutineOps.withContext(store.scope.coroutineContext(), StoreBlock(store, null, 2), this)
                            if (loaded === suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                            sink = slot0 as FlowSink
                            CommonUtils.throwOnFailure(result)
                            loaded = result
                        }
                        3 -> {
                            CommonUtils.throwOnFailure(result)
                            return unit
                        }
                        else -> {
                            Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    state = loaded as StoreState
                    // Example: for StoreReadFailure with an IOException as cause, that IOException
                    // is thrown out of this run. For StoreClosed, Unit is returned and the sink
                    // receives nothing.
                    if (state !is StoreData) {
                        if (state !is StoreUninitialized) {
                            if (state is StoreReadFailure) {
                                throw state.cause
                            }
                            if (state is StoreClosed) {
                                return unit
                            }
                            if (state is StoreStale) {
                                Checks.failIllegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                                return null
                            }
                            Checks.failNoBranch()
                            return null
                        }
                        Checks.failIllegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        return null
                    }
                    // The sink and the emitted state are stored before emitting, because the
                    // change-tracking chain built after the emit needs that state.
                    slot0 = sink
                    slot1 = state
                    label = 2
                    if (sink.emit(state.value, this) === suspended) {
                        return suspended
                    }
                }
                // Builds the update chain from the store's state flow: a transform through
                // StoreBlock, a filter, a comparison against the state just emitted, a wrapper,
                // and a completion step for the store.
                val stream = store.stateHolder.flow
                val updates = FlowTransform(stream, StoreBlock(store, null, 0))
                val filtered = FlowTransform(updates, FlowFilterBlock(2, null, 1), 1)
                val changed = FlowOperator(5, filtered, StateComparisonBlock(state, null, 8))
                val wrapped = FlowWrapper(3, changed)
                val completed = FlowOperator(2, wrapped, StoreCompletion(store, null))
                // The slots are cleared and label 3 set before the ThrowingSink check. So a sink
                // that holds an error throws it here instead of being collected into.
                slot0 = null
                slot1 = null
                label = 3
                if (sink is ThrowingSink) {
                    throw sink.error
                }
                if (completed.collect(sink, this) === suspended) {
                    return suspended
                }
                return unit
            }
            // Variant 8: queues an update for the store's actor and returns the value its deferred
            // completes with. The message carries the function from slot1, the deferred, the
            // caller's context and the last state seen. A closed channel throws its cause, or
            // ChannelClosedException when it closed without one.
            8 -> {
                val store = captured as PreferenceStore
                when (label) {
                    0 -> {
                        CommonUtils.throwOnFailure(result)
                        val scope = slot0 as CoroutineScopeHandle
                        val deferred = CoroutineHelpers.newDeferred()
                        val current = store.stateHolder.current()
                        // Example: if the current state is StoreData with version 3, lastState is
                        // StoreStale(3). Any other state is passed as it is.
                        val lastState = if (current is StoreData) StoreStale(current.version) else current
                        val message = UpdateMessage(slot1 as BinaryFunction, deferred, lastState, scope.coroutineContext)
                        val actor = store.actor
                        val sent = (actor.content as BufferedChannel).trySend(message)
                        if (sent is ChannelClosedResult) {
                            val cause = sent.cause
                            throw cause ?: ChannelClosedException("Channel was closed normally")
                        }
                        if (sent !is ChannelFailedResult) {
                            // The first pending message starts the consumer.
                            if (((actor.counter as CounterHolder).count as AtomicInteger).getAndIncrement() == 0) {
                                CoroutineOps.launch(actor.scope as CoroutineScopeHandle, null, null, SuspendBlock(actor, null, 16), 3)
                            }
                            // Example: a counter of 0 becomes 1 and the consumer is launched. With
                            // 1 already pending, it becomes 2 and no second consumer is started.
                            // Either way, the run then waits on the deferred and returns what it
                            // yields.
                            label = 1
                            val awaited = deferred.await(this)
                            return if (awaited === suspended) suspended else awaited
                        }
                        Checks.failIllegalState("Check failed.")
                    }
                    1 -> {
                        CommonUtils.throwOnFailure(result)
                        return result
                    }
                    else -> Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                }
                return null
            }
            // Variant 9: copies the ReadChannel in slot1 into the channel of the WriterScope in
            // slot0. It ends normally only when the source was not closed with a cause. Any
            // failure inside the try cancels the captured PipeJob before being rethrown: a
            // CancellationException is passed on as the cancel cause, and anything else is wrapped
            // as a cancellation with the message 'Receive failed'.
            9 -> {
                val job = captured as PipeJob
                val source = slot1
                if (label != 0 && label != 1) {
                    Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // A failed start is rethrown here, outside the try, so it does not cancel the job.
                if (label == 0) {
                    CommonUtils.throwOnFailure(result)
                }
                try {
                    if (label == 0) {
                        val scope = slot0 as WriterScope
                        val target = scope.channel
                        slot0 = null
                        label = 1
                        if (ChannelOps.copyTo(source as ReadChannel, target, Long.MAX_VALUE, this) === suspended) {
                            return suspended
                        }
                    } else {
                        CommonUtils.throwOnFailure(result)
                    }
                    // After a clean copy, the source's close cause is checked. A cause is thrown
                    // and, through the catch below, also cancels the job.
                    val error = (source as ReadChannel).closedCause()
                    if (error != null) {
                        throw error
                    }
                    return unit
                } catch (e: CancellationException) {
                    CoroutineHelpers.cancel(job, e)
                    throw e
                } catch (e: Throwable) {
                    CoroutineHelpers.cancel(job, JobOps.cancellationException("Receive failed", e))
                    throw e
                }
            }
            // Variant 10: runs the socket session's loop and then closes its outgoing side,
            // choosing the closing steps by how the loop ended. In every ending, closeSignal is
            // completed before outgoing is closed, and each ending has its own label for that last
            // close. A normal end, a closed channel, a closed send or a closed receive completes
            // the signal with null and closes outgoing. Cancellation first closes the session
            // through closeWith. Any other failure first completes the signal with a 'Failed to
            // send frame' cancellation and sends a close reason built from the failure.
            10 -> {
                val session = captured as SocketSession
                val outgoing = session.outgoing
                val closeSignal = session.closeSignal
                // Each labelled run block marks one ending: return@name leaves that block, and the
                // code right after its closing brace is the handler for that ending. The blocks
                // are nested, so leaving an outer block skips the handlers of all blocks inside
                // it. Example: a ChannelClosedException from runLoop returns to channelClosed,
                // which skips the send, cancellation, receive and failure handlers and runs the
                // handler that sets label 3.
                run loopFinished@{
                    run channelClosed@{
                        run sendClosed@{
                            run closedAfterCancel@{
                                // Holds a failure from the cleanup steps themselves (closeWith or
                                // sendClose). The cleanupFailed handler rethrows it after closing
                                // outgoing.
                                lateinit var error: Throwable
                                run cleanupFailed@{
                                    run cancelled@{
                                        run receiveClosed@{
                                            run failureReported@{
                                                lateinit var failure: Throwable
                                                when (label) {
                                                    0 -> {
                                                        CommonUtils.throwOnFailure(result)
                                                        try {
                                                            label = 1
                                                            if (session.runLoop(this) === suspended) {
                                                                return suspended
                                                            }
                                                            return@loopFinished
                                                        } catch (e: ChannelClosedException) {
                                                            return@channelClosed
                                                        } catch (e: SendClosedException) {
                                                            return@sendClosed
                                                        } catch (e: CancellationException) {
                                                            return@cancelled
                                                        } catch (e: ReceiveClosedException) {
                                                            return@receiveClosed
                                                        } catch (e: Throwable) {
                                                            failure = e
                                                        }
                                                    }
                                                    1 -> {
                                                        try {
                                                            CommonUtils.throwOnFailure(result)
                                                            return@loopFinished
                                                        } catch (e: ChannelClosedException) {
                                                            return@channelClosed
                                                        } catch (e: SendClosedException) {
                                                            return@sendClosed
                                                        } catch (e: CancellationException) {
                                                            return@cancelled
                                                        } catch (e: ReceiveClosedException) {
                                                            return@receiveClosed
                                                        } catch (e: Throwable) {
                                                            failure = e
                                                        }
                                                    }
                                                    // Label 9 is the last close after a reported
                                                    // failure. slot1 holds Unit, which is returned as
                                                    // the run's result.
                                                    9 -> {
                                                        val finished = slot1 as Unit
                                                        CommonUtils.throwOnFailure(result)
                                                        return finished
                                                    }
                                                    // Labels 2, 3, 4, 6 and 7 are the final
                                                    // closeOutgoing calls of the other endings, so
                                                    // resuming there ends the run.
                                                    2, 3, 4, 6, 7 -> {
                                                        CommonUtils.throwOnFailure(result)
                                                        return unit
                                                    }
                                                    // Label 5 resumes after closeWith on cancellation.
                                                    // Success continues to the outgoing close under
                                                    // label 6, while a failure is kept and handled like
                                                    // any failed cleanup.
                                                    5 -> {
                                                        try {
                                                            CommonUtils.throwOnFailure(result)
                                                            return@closedAfterCancel
                                                        } catch (e: Throwable) {
                                                            error = e
                                                            return@cleanupFailed
                                                        }
                                                    }
                                                    8 -> {
                                                        try {
                                                            CommonUtils.throwOnFailure(result)
                                                            return@failureReported
                                                        } catch (e: Throwable) {
                                                            error = e
                                                            return@cleanupFailed
                                                        }
                                                    }
                                                    // Label 10: outgoing has been closed after a failed
                                                    // cleanup, and the failure saved in slot0 is thrown
                                                    // now. If the close itself failed, throwOnFailure
                                                    // throws that failure instead.
                                                    10 -> {
                                                        val pending = slot0 as Throwable
                                                        CommonUtils.throwOnFailure(result)
                                                        throw pending
                                                    }
                                                    else -> {
                                                        Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                                                        return null
                                                    }
                                                }
                                                try {
                                                    // Reached only with failure set by a catch above.
                                                    // closeSignal is completed with that failure wrapped
                                                    // as a cancellation, then a close reason is sent:
                                                    // 1000 with empty text for a cancellation, otherwise
                                                    // 1011 with the failure's text.
                                                    closeSignal.complete(JobOps.cancellationException("Failed to send frame", failure))
                                                    slot0 = null
                                                    label = 8
                                                    val reason = if (failure is CancellationException) {
                                                        CloseReason(1000.toShort(), "")
                                                    } else {
                                                        CloseReason(1011.toShort(), failure.toString())
                                                    }
                                                    if (SocketOps.sendClose(outgoing, reason, this) === suspended) {
                                                        return suspended
                                                    }
                                                } catch (e: Throwable) {
                                                    error = e
                                                    return@cleanupFailed
                                                }
                                            }
                                            // Handler for a failure that was reported through
                                            // sendClose, reached at once or at the label-8 resume.
                                            // slot1 is set to Unit so the label-9 resume can
                                            // return it.
                                            closeSignal.complete(null)
                                            slot0 = null
                                            slot1 = unit
                                            label = 9
                                            if (SocketOps.closeOutgoing(outgoing, this) === suspended) {
                                                return suspended
                                            }
                                            return unit
                                        }
                                        // Handler for a ReceiveClosedException from the loop: same
                                        // closing as a normal end, under label 7.
                                        closeSignal.complete(null)
                                        label = 7
                                        if (SocketOps.closeOutgoing(outgoing, this) === suspended) {
                                            return suspended
                                        }
                                        return unit
                                    }
                                    // On cancellation, the session is closed through closeWith
                                    // with code 1000 and no text before outgoing is closed. If
                                    // closeWith throws, the error goes to the cleanupFailed
                                    // handler below.
                                    try {
                                        val reason = CloseReason(1000.toShort(), "")
                                        slot0 = null
                                        label = 5
                                        if (session.closeWith(reason, null, this) === suspended) {
                                            return suspended
                                        }
                                        return@closedAfterCancel
                                    } catch (e: Throwable) {
                                        error = e
                                    }
                                }
                                // Handler for a failed cleanup. The error is kept in slot0 so that
                                // a resume at label 10 can still throw it; when closeOutgoing
                                // finishes at once, it is thrown right here.
                                closeSignal.complete(null)
                                slot0 = error
                                label = 10
                                if (SocketOps.closeOutgoing(outgoing, this) !== suspended) {
                                    throw error
                                }
                                return suspended
                            }
                            // Handler reached after closeWith succeeded on cancellation: outgoing
                            // is closed under label 6.
                            closeSignal.complete(null)
                            slot0 = null
                            label = 6
                            if (SocketOps.closeOutgoing(outgoing, this) === suspended) {
                                return suspended
                            }
                            return unit
                        }
                        // Handler for a SendClosedException from the loop: same closing as a
                        // normal end, under label 4.
                        closeSignal.complete(null)
                        label = 4
                        if (SocketOps.closeOutgoing(outgoing, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    // Handler for a ChannelClosedException from the loop: same closing as a normal
                    // end, under label 3.
                    closeSignal.complete(null)
                    label = 3
                    if (SocketOps.closeOutgoing(outgoing, this) === suspended) {
                        return suspended
                    }
                    return unit
                }
                // Handler for a loop that ended normally, either at once or at the label-1 resume;
                // outgoing is closed under label 2.
                closeSignal.complete(null)
                label = 2
                if (SocketOps.closeOutgoing(outgoing, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            // Variant 11: waits for the job in slot0 and then the job in slot1, strictly in that
            // order. Only then does it complete the captured session's finished signal with null.
            // If either join resumes with a failure, throwOnFailure rethrows it and this run does
            // not complete finished.
            11 -> {
                when (label) {
                    0 -> {
                        CommonUtils.throwOnFailure(result)
                        val reader = slot0 as JoinableJob
                        label = 1
                        if (reader.join(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CommonUtils.throwOnFailure(result)
                    2 -> {
                        CommonUtils.throwOnFailure(result)
                        (captured as SocketSession).finished.complete(null)
                        return unit
                    }
                    else -> {
                        Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val writer = slot1 as JoinableJob
                label = 2
                if (writer.join(this) === suspended) {
                    return suspended
                }
                (captured as SocketSession).finished.complete(null)
                return unit
            }
            // Variant 12: loads the application modules for the EmbeddedServer in slot0. The
            // startup mode comes from the ktor.application.startup setting, named modules come
            // from ktor.application.modules, and the rest come from the server config's module
            // list. All tasks go to the chosen ModuleStartup with the application in slot1 and the
            // class loader in captured.
            12 -> {
                val server = slot0 as EmbeddedServer
                val environment = server.environment
                when (label) {
                    0 -> {
                        CommonUtils.throwOnFailure(result)
                        val startupProperty = (environment.content as AppConfig).propertyOrNull("ktor.application.startup")
                        // The setting's value is read from its values map under its own key, and a
                        // missing entry makes !! throw. The text is lowercased, so 'Concurrent'
                        // and 'CONCURRENT' both mean concurrent.
                        val startupValue = if (startupProperty != null) {
                            ((startupProperty.values as LinkedHashMap<*, *>)[startupProperty.key as String]!! as String).lowercase()
                        } else {
                            null
                        }
                        // Example: 'sequential', or no setting at all, gives SEQUENTIAL;
                        // 'concurrent' gives CONCURRENT; 'parallel' throws IllegalStateException
                        // with 'Invalid startup mode: parallel'.
                        val startupMode = if (startupValue == "concurrent") {
                            StartupMode.CONCURRENT
                        } else {
                            if (startupValue != "sequential" && startupValue != null) {
                                throw IllegalStateException("Invalid startup mode: $startupValue")
                            }
                            StartupMode.SEQUENTIAL
                        }
                        // The mode's ordinal picks the startup: ordinal 0 uses PrimaryStartup, and
                        // ordinal 1 uses SecondaryStartup.
                        val startup: ModuleStartup = when (startupMode.ordinal) {
                            0 -> PrimaryStartup.INSTANCE
                            1 -> SecondaryStartup.INSTANCE
                            else -> {
                                Checks.failNoBranch()
                                return null
                            }
                        }
                        val application = slot1 as ServerApplication
                        val loader = captured as ClassLoader
                        val config = server.config
                        val modulesProperty = (environment.content as AppConfig).propertyOrNull("ktor.application.modules")
                        val moduleNames: List<*> = modulesProperty?.listValue() ?: emptyList<String>()
                        // Modules named in the configuration become NamedModuleLoader tasks. An
                        // absent setting gives no named modules.
                        val namedTasks = moduleNames.map { name ->
                            ModuleTask(NamedModuleLoader(server, name as String, null, 0))
                        }
                        val configuredTasks = (config.modules as List<*>).map { entry ->
                            val module = entry as BinaryFunction
                            var task: ModuleTask? = null
                            // In development mode, modules with a resolvable name can be reloaded.
                            if (config.developmentMode) {
                                // A name lookup that fails is logged as a warning and then treated
                                // as no name.
                                var resolved: Any? = try {
                                    ModuleNames.qualifiedName(module)
                                } catch (e: Throwable) {
                                    ResultFailure(e)
                                }
                                val error = ResultInspector.exceptionOrNull(resolved)
                                if (error != null) {
                                    (environment.log as LogWriter)
                                            .warn("Module can't be loaded dynamically; auto-reloading unavailable", error)
                                }
                                if (resolved is ResultFailure) {
                                    resolved = null
                                }
                                // Example: a name like 'Foo$bar' contains '$' and is dropped, so
                                // that module falls back to a DirectModuleLoader, while a plain
                                // qualified name gets a ReloadableModuleLoader. Outside
                                // development mode, every config module uses DirectModuleLoader.
                                var functionName = resolved as String?
                                if (functionName == null || functionName.contains('$')) {
                                    functionName = null
                                }
                                task = if (functionName == null) {
                                    null
                                } else {
                                    ModuleTask(ReloadableModuleLoader(server, functionName, module, null))
                                }
                            }
                            task ?: ModuleTask(DirectModuleLoader(module, null, 3))
                        }
                        label = 1
                        // namedTasks come before configuredTasks in the list passed to
                        // loadModules. The run ends with Unit once loadModules has finished.
                        if (startup.loadModules(application, loader, namedTasks + configuredTasks, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    1 -> {
                        CommonUtils.throwOnFailure(result)
                        return unit
                    }
                    else -> {
                        Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Variant 13: drains the captured processor's queue through a ChannelCursor, handling
            // each message in turn. After every message, whether handled or failed,
            // markHandled(kind) is called, and finish() as well when the kind equals
            // settings.terminalKind. A failure is rethrown after that bookkeeping and ends the
            // run. Otherwise the loop ends only when hasNext answers false.
            13 -> {
                val processor = captured as MessageProcessor
                val settings = processor.settings
                // Computed before the branch. At label 1 the resume result is the answer to
                // hasNext, so the loop uses it directly; labels 0 and 2 ask hasNext first.
                val awaitingNext = label == 1
                val cursor: ChannelCursor
                when (label) {
                    0 -> {
                        CommonUtils.throwOnFailure(result)
                        cursor = ChannelCursor(processor.queue)
                    }
                    1 -> {
                        cursor = slot0 as ChannelCursor
                        CommonUtils.throwOnFailure(result)
                    }
                    // Label 2 resumes after a suspended handle. The message from slot1 gets its
                    // bookkeeping here, before rethrowing if it failed, and the loop then asks for
                    // the next message.
                    2 -> {
                        val message = slot1 as QueuedMessage
                        cursor = slot0 as ChannelCursor
                        try {
                            CommonUtils.throwOnFailure(result)
                        } catch (e: Throwable) {
                            processor.markHandled(message.kind)
                            if (message.kind == settings.terminalKind) {
                                processor.finish()
                            }
                            throw e
                        }
                        processor.markHandled(message.kind)
                        if (message.kind == settings.terminalKind) {
                            processor.finish()
                        }
                    }
                    else -> {
                        Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                var hasNext: Any? = result
                if (!awaitingNext) {
                    slot0 = cursor
                    slot1 = null
                    label = 1
                    hasNext = cursor.hasNext(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
                // Example: the queue yields kind A, then the terminal kind T, then hasNext is
                // false. A is handled and marked; T is handled, marked and finish() is called; the
                // next hasNext returns false and the run ends with Unit.
                while (hasNext as Boolean) {
                    val message = cursor.next() as QueuedMessage
                    val handled = try {
                        // The cursor and the message are stored before handle so that a resume at
                        // label 2 can finish this message's bookkeeping.
                        slot0 = cursor
                        slot1 = message
                        label = 2
                        processor.handle(message, this)
                    } catch (e: Throwable) {
                        processor.markHandled(message.kind)
                        if (message.kind == settings.terminalKind) {
                            processor.finish()
                        }
                        throw e
                    }
                    if (handled === suspended) {
                        return suspended
                    }
                    processor.markHandled(message.kind)
                    if (message.kind == settings.terminalKind) {
                        processor.finish()
                    }
                    slot0 = cursor
                    slot1 = null
                    label = 1
                    hasNext = cursor.hasNext(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Variant 14: asks the credential manager of the helper in slot1 for a Google ID
            // token, using the captured activity, a client id from resources and the nonce in
            // slot0. It returns the token string wrapped in a TokenValue. An unavailable
            // credential, or a credential of any other type, is reported as an illegal-state
            // error.
            14 -> {
                val helper = slot1 as GoogleSignInHelper
                val response: Any?
                when (label) {
                    0 -> {
                        CommonUtils.throwOnFailure(result)
                        val nonce = slot0 as TokenValue
                        val clientId = helper.context.getString(R.string.plantree_backend_web_client_id)
                        val option = GoogleIdOption(clientId, nonce.value)
                        val options = ArrayList<GoogleIdOption>()
                        options.add(option)
                        val request = CredentialRequest(options.toList())
                        response = try {
                            val manager = helper.credentialManager
                            val activity = captured as Activity
                            slot0 = null
                            label = 1
                            val received = manager.getCredential(activity, request, this)
                            if (received === suspended) {
                                return suspended
                            }
                            received
                        } catch (e: CredentialUnavailableException) {
                            Checks.failIllegalState("Google credential unavailable")
                            return null
                        }
                    }
                    1 -> {
                        response = try {
                            CommonUtils.throwOnFailure(result)
                            result
                        } catch (e: CredentialUnavailableException) {
                            Checks.failIllegalState("Google credential unavailable")
                            return null
                        }
                    }
                    else -> {
                        Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val credential = (response as CredentialResponse).credential
                // Only a custom credential whose type is the Google ID token type is accepted. Its
                // fields are read from the Bundle under the keys shown.
                if (credential is CustomCredentialData && (credential.type as String)
                                .equals("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL")) {
                    val data = credential.data as Bundle
                    // id and idToken are required: a missing one makes !! throw inside the try,
                    // and like any other Exception here it is rethrown as a
                    // CredentialParseException. The other fields may be null.
                    val token = try {
                        val id = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID")
                        val idToken = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")
                        val displayName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME")
                        val familyName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME")
                        val givenName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME")
                        // From API 33 the profile picture Uri is read through BundleReader; below
                        // that, it is read with the older getParcelable call.
                        val profilePicture: Uri? = if (Build.VERSION.SDK_INT >= 33) {
                            BundleReader.profilePictureUri(data) as Uri?
                        } else {
                            data.getParcelable<Uri>("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI")
                        }
                        val phoneNumber = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER")
                        GoogleIdToken(id!!, idToken!!, displayName, familyName, givenName, profilePicture, phoneNumber)
                    } catch (e: Exception) {
                        throw CredentialParseException(e)
                    }
                    // Only the ID token string leaves this run; the other fields parsed into
                    // GoogleIdToken are not returned.
                    return TokenValue(token.idToken)
                }
                Checks.failIllegalState("Check failed.")
                return null
            }
            // Variant 15: sends the string in slot0, with the captured item's key, to the remote
            // of the ItemRepository in slot1, running the call on the IO dispatcher. The call's
            // result is discarded and the run returns Unit.
            15 -> {
                when (label) {
                    0 -> {
                        CommonUtils.throwOnFailure(result)
                        val value = slot0 as String
                        val remote = (slot1 as ItemRepository).remote
                        val key = (captured as SourceItem).key
                        slot0 = null
                        label = 1
                        if (CoroutineOps.withContext(BackgroundDispatchers.io, RemoteItemCall(remote, key, value, null, 3), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CommonUtils.throwOnFailure(result)
                    else -> {
                        Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            // Variant 16: works like materializeNodes, but with the HierarchyStore adapter and a
            // HierarchyMaterializationCursor.
            16 -> {
                when (label) {
                    0 -> {
                        CommonUtils.throwOnFailure(result)
                        val connection = slot0 as DbConnection
                        val adapter = (slot1 as HierarchyStore).adapter
                        val cursor = captured as HierarchyMaterializationCursor
                        slot0 = null
                        label = 1
                        adapter.materialize(connection, cursor)
                    }
                    1 -> CommonUtils.throwOnFailure(result)
                    else -> {
                        Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            // Variant 17: waits the number of milliseconds in slot0, then cancels the captured
            // RequestJob with a RequestTimeoutException for the TimedRequest in slot1. Example:
            // slot0 = 5000 waits 5000 ms. If the delay ends in failure, throwOnFailure rethrows it
            // and the job is not cancelled.
            17 -> {
                val call = slot1 as TimedRequest
                when (label) {
                    0 -> {
                        CommonUtils.throwOnFailure(result)
                        val timeout = DurationOps.toDuration(slot0 as Long, DurationUnitKind.MILLISECONDS)
                        label = 1
                        if (CoroutineFunctions.delay(CoroutineFunctions.toDelayMillis(timeout), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CommonUtils.throwOnFailure(result)
                    else -> {
                        Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val request = call.request
                // The configured timeout is looked up in the request's engine capabilities. With
                // no capabilities map or no timeout entry it is null, and the exception is still
                // built and used.
                val capabilities = call.attributes.getOrNull(EngineKeys.CAPABILITIES) as Map<*, *>?
                val timeoutConfig = capabilities?.get(TimeoutCapability.INSTANCE) as TimeoutConfig?
                val error: Throwable = RequestTimeoutException(request.url(), timeoutConfig?.requestTimeoutMillis, null)
                val logger = TimeoutLogging.LOGGER
                if (LogLevels.isTraceEnabled(logger)) {
                    logger.trace("Request timeout: $request")
                }
                // The exception's message becomes the cancel message, and the exception itself is
                // passed as the cause.
                JobOps.cancelWithMessage(captured as RequestJob, error.message!!, error)
                return unit
            }
            // Variant 18: inserts the captured journal entity through the JournalStore adapter's
            // cache on the connection in slot0 and returns the id the insert answers, as a Long.
            // Example: an insert answering 7 as an Int gives 7L through Number.toLong.
            18 -> {
                val inserted: Any?
                when (label) {
                    0 -> {
                        CommonUtils.throwOnFailure(result)
                        val connection = slot0 as DbConnection
                        val adapter = (slot1 as JournalStore).adapter
                        val entity = captured as RoomJournalEntity
                        slot0 = null
                        label = 1
                        inserted = adapter.cache.insertAndReturnId(connection, entity)
                        if (inserted === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        CommonUtils.throwOnFailure(result)
                        inserted = result
                    }
                    else -> {
                        Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return (inserted as Number).toLong()
            }
            // Variant 19: runs the block in slot1 in the scope from slot0 and reports the outcome
            // to the captured CallbackCompleter. A value goes through set; a cancellation marks
            // the attempt and cancels the completer's future; any other failure goes through
            // setException. The run returns Unit in all three cases, so failures do not propagate
            // from here.
            19 -> {
                val completer = captured as CallbackCompleter
                if (label != 0 && label != 1) {
                    Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // A failed start is rethrown before the try and so does not reach the completer.
                if (label == 0) {
                    CommonUtils.throwOnFailure(result)
                }
                try {
                    val value: Any?
                    if (label == 0) {
                        val scope = slot0 as CoroutineScopeHandle
                        val block = slot1 as BinaryFunction
                        label = 1
                        value = block.invoke(scope, this)
                        if (value === suspended) {
                            return suspended
                        }
                    } else {
                        CommonUtils.throwOnFailure(result)
                        value = result
                    }
                    completer.set(value)
                    return unit
                } catch (e: CancellationException) {
                    completer.attempted = true
                    val future = completer.future
                    // The completer's tag, future and cancellation are cleared only when the
                    // future existed and its delegate's cancel(true) reported success.
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellation = null
                    }
                    return unit
                } catch (e: Throwable) {
                    completer.setException(e)
                    return unit
                }
            }
            // Variants 20 to 28 are handled by the private methods above, each with the same label
            // scheme.
            20 -> return closeSessions(result)
            21 -> return watchDirectory(result)
            22 -> return copyToWriter(result)
            23 -> return observeNetworkConstraint(result)
            24 -> return materializeNodes(result)
            25 -> return storeAwaitedValue(result)
            26 -> return dispatchMessage(result)
            27 -> return runOnMain(result)
            28 -> return completeDeferred(result)
            else -> {
                // Variant 29, and any other unmatched variant: fetches the sync controller through
                // the application's storage manager for the captured SettingsActivity, waits for
                // prepare, then turns the controller's flags off with setEnabled(false). Failures
                // of prepare propagate. Failures of setEnabled, thrown at once or on resume, are
                // swallowed, and the run ends with Unit.
                val controller: SyncController
                when (label) {
                    0 -> {
                        CommonUtils.throwOnFailure(result)
                        val activity = captured as SettingsActivity
                        controller = (activity.application as AppProvider).getStorageManager().syncController
                        // The controller is kept in slot1 because setEnabled runs only after
                        // prepare resumes.
                        slot1 = controller
                        label = 1
                        if (controller.prepare(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        controller = slot1 as SyncController
                        CommonUtils.throwOnFailure(result)
                    }
                    2 -> {
                        // Failures of the final step are ignored.
                        try {
                            CommonUtils.throwOnFailure(result)
                        } catch (e: Throwable) {
                        }
                        return unit
                    }
                    else -> {
                        Checks.failIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    val flags = controller.flags
                    slot0 = null
                    slot1 = null
                    label = 2
                    if (flags.setEnabled(false, this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                }
                return unit
            }
        }
    }
}

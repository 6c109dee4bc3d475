/*
 * Runs one of seven coroutine bodies, chosen by an integer variant. Each body is a resumable state
 * machine: state 0 starts a suspending call, and state 1 takes that call's outcome from the resume
 * argument. The constructors fill the shared label, id and source slots in different ways for each
 * call site. create copies those slots into a fresh instance, and invoke creates that instance and
 * then starts it. The bodies filter loaded records by id, run a frame with sync params, cancel a
 * job after a timed gate, log session events around a collect, copy a file into a new backup
 * document, emit a controller outcome, and run a sync task with progress reporting.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.net.Uri
import android.provider.DocumentsContract
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Suspend lambda shared by several call sites; [variant] selects which body runs. */
class BackupTaskLambda private constructor(
    private val variant: Int,
    private var label: Any?,
    private val id: Long,
    private val source: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(
    2,
    completion
), Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * 0 means no suspending call has started yet and 1 means the body is resuming after one. Any
     * other value makes every variant throw.
     */
    private var state = 0

    /**
     * Variant 2 uses this constructor. The label slot holds the ExecutionContext whose job gets
     * cancelled, and source holds the request whose URL and timeout go into the exception.
     */
    constructor(
        id: Long,
        executionContext: ExecutionContext,
        request: PendingRequest,
        completion: Continuation<Any?>?,
    ) : this(2, executionContext, id, request, completion)

    /**
     * Variant 0 uses this constructor. source holds the step that loads records, and label starts
     * null until create stores the invocation argument there.
     */
    constructor(step: BackupStep, id: Long, completion: Continuation<Any?>?) : this(0, null, id, step, completion)

    /**
     * This and the next constructor accept any variant. They differ only in whether id or source
     * comes second.
     */
    constructor(label: Any?, id: Long, source: Any?, completion: Continuation<Any?>?, variant: Int) :
        this(variant, label, id, source, completion)

    constructor(label: Any?, source: Any?, id: Long, completion: Continuation<Any?>?, variant: Int) :
        this(variant, label, id, source, completion)

    /**
     * A new instance is built for every call, so each run has its own state. The Unit result it
     * starts with is ignored by state 0.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as BackupTaskLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * The copy always starts with state 0, so a created lambda runs its body from the beginning.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Only the first variant keeps the invocation argument.
        @Suppress("UNCHECKED_CAST")
        return BackupTaskLambda(
            variant,
            if (variant == 0) value else label,
            id,
            source,
            completion as Continuation<Any?>
        ) as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                val step = source as BackupStep
                // Only states 0 and 1 are valid for this body.
                if (state != 0 && state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A failed load is treated as an empty result.
                val items: List<*> = try {
                    if (state == 0) {
                        label = null
                        state = 1
                        // If run suspends, this call returns, and the resume re-enters with state
                        // 1 and the loaded list in result.
                        val loaded = step.run(this)
                        if (loaded === COROUTINE_SUSPENDED) return loaded
                        loaded
                    } else {
                        result.getOrThrow()
                    } as List<*>
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that it is not turned into an empty result like
                    // other failures.
                    throw e
                } catch (e: Throwable) {
                    emptyList<Any?>()
                }
                // For example, loaded records with ids 3, 5 and 3 and an id of 3 give two
                // wrappers, in load order.
                return items.filter { (it as PlantRecord).id == id }
                    .map { PlantRecordWrapper(step, it as PlantRecord) }
            }
            1 -> {
                when (state) {
                    0 -> {
                        // Variant 1 takes its frame from the plan in label. Whatever frame.run
                        // returns, either COROUTINE_SUSPENDED or a value, is returned directly.
                        val frame = (label as ProtocolPlan).frame
                        val target = source as SyncTarget
                        val params = SyncParams(0, id)
                        state = 1
                        return frame.run(target, params, this)
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            2 -> {
                when (state) {
                    0 -> {
                        state = 1
                        // If the gate finishes without suspending, control falls straight through
                        // to the cancellation in this same call.
                        if (awaitTimedGate(id, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // getOrThrow rethrows any failure from the gate, so the job is cancelled only
                    // after the wait completes normally.
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val request = source as PendingRequest
                // The exception carries the URL text and the timeout in milliseconds. The timeout
                // is null when the request has no TimeoutFeature capability.
                cancelJob(
                    jobOf(label as ExecutionContext),
                    "Request is timed out",
                    RequestTimeoutException(
                        (request.url as RequestUrl).text,
                        (request.capability(TimeoutFeature.KEY) as TimeoutSettings?)?.requestTimeoutMillis,
                        null
                    )
                )
                return Unit
            }
            3 -> {
                val session = source as SessionInfo
                val registry = label as SessionRegistry
                val items = registry.items
                when (state) {
                    0 -> {
                        // An event with code 1 is recorded before the collect and one with code 2
                        // after it. If the collect throws, only the code 1 event remains.
                        items.add(SessionEvent(id, session, 1))
                        state = 1
                        if (registry.channel.collect(SessionRequest(id, session), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                items.add(SessionEvent(id, session, 2))
                return Unit
            }
            4 -> {
                val backupSource = label as BackupSource
                val found: Any? = when (state) {
                    0 -> {
                        state = 1
                        // Variant 4 reads the folder from the BackupSource in label and copies the
                        // File held in source.
                        val document = backupSource.findDocument(this)
                        if (document === COROUTINE_SUSPENDED) return document
                        document
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null folder fails with MISSING_FOLDER before anything is written.
                val folder = found as BackupDocument? ?: throw BackupException(BackupError.MISSING_FOLDER)
                // For example, id 42 gives "plantree-backup-42.zip".
                val name = "plantree-backup-$id.zip"
                // If a document with this name already exists, the method returns without copying,
                // so each id is written at most once.
                if (null !== folder.list().find { it.name == name }) return Unit
                var uri: Uri? = null
                try {
                    // createDocument can either return null or throw. Both cases end at the error
                    // below, which throws IllegalStateException.
                    uri = DocumentsContract.createDocument(
                        folder.context.contentResolver,
                        folder.uri,
                        "application/zip",
                        name
                    )
                } catch (e: Exception) {
                    // A failed creation leaves uri null and is reported below.
                }
                if (uri == null) {
                    error("Cannot create local backup")
                }
                val created = BackupDocument(folder.context, uri)
                try {
                    val stream: OutputStream =
                        backupSource.context.contentResolver.openOutputStream(created.uri)
                            ?: throw IllegalStateException("Cannot open local backup output stream")
                    // use closes the input and then the output, even when the copy fails.
                    stream.use { out ->
                        FileInputStream(source as File).use { input ->
                            input.copyTo(out)
                        }
                    }
                } catch (e: Throwable) {
                    // Remove the partial backup before rethrowing.
                    try {
                        // A failed delete is ignored so that the copy error is the one that
                        // propagates.
                        DocumentsContract.deleteDocument(created.context.contentResolver, created.uri)
                    } catch (ignored: Exception) {
                    }
                    throw e
                }
                return Unit
            }
            5 -> {
                if (state != 0 && state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Variant 5 runs the block in label against the controller in source. Any
                // Exception other than cancellation becomes a STOPPED outcome with
                // ClearReason.PROTOCOL. Throwables that are not Exceptions propagate.
                val outcome: ControllerState = try {
                    val produced = if (state == 0) {
                        @Suppress("UNCHECKED_CAST")
                        val block = label as Function2<Any?, Any?, Any?>
                        val controller = source as LifecycleController
                        state = 1
                        val invoked = block.invoke(ConnectionStateGen(controller, id), this)
                        if (invoked === COROUTINE_SUSPENDED) return invoked
                        invoked
                    } else {
                        result.getOrThrow()
                    }
                    produced as ControllerState
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ControllerState(ConnectionState.STOPPED, ClearReason.PROTOCOL)
                }
                val controller = source as LifecycleController
                synchronized(controller.lock) {
                    // The flags are cleared and the outcome emitted only while the controller's
                    // generation still equals id. Otherwise nothing is changed.
                    if (controller.generation != id) return@synchronized
                    controller.runningState.value = false
                    controller.running = false
                    controller.stateFlow.emit(outcome)
                }
                return Unit
            }
            else -> {
                // Every variant outside 0 to 5 lands here. source is the transaction, its owner
                // reports progress, and label is the task.
                val transaction = source as RestoreTransaction
                val progress = transaction.owner as RestoreProgress
                if (state != 0 && state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (state == 0) {
                        val task = label as SyncTask
                        state = 1
                        if (runSyncTask(task, id, transaction, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        result.getOrThrow()
                    }
                } catch (e: Throwable) {
                    // The error is handed to progress.fail. If fail itself throws, progress is
                    // closed and fail's exception propagates in place of the original one.
                    try {
                        progress.fail(e)
                    } catch (failure: Throwable) {
                        progress.close()
                        throw failure
                    }
                }
                // Close runs only once the task has finished, either successfully or with its
                // failure reported. It does not run while the task is suspended.
                progress.close()
                return Unit
            }
        }
    }
}

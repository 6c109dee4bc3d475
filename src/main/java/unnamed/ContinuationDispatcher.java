/*
 * One Function1 type stands in for many small callbacks: the integer code given at construction
 * picks a branch, and invoke casts the two captured objects and its own argument to the types that
 * branch expects. The branches cover error forwarding, server pipeline setup and startup timing,
 * starting a hidden activity for sign-in flows, DAO inserts and work-spec updates over an SQLite
 * connection, URL rebuilding, lock-free removal from an ordered session set, and several small
 * cleanup steps. The caller must pair each code with matching captured objects, or a
 * ClassCastException follows. Any code without its own case, 24 included, runs the default
 * work-progress insert.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkTag;

import com.google.android.gms.auth.api.identity.BeginSignInResult;

import io.ktor.util.pipeline.Pipeline;
import io.ktor.util.pipeline.PipelinePhase;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineName;

import sun.misc.Unsafe;

public final class ContinuationDispatcher implements Function1 {
    /**
     * Branch selector read on every invoke; codes 0 to 23 have dedicated cases and anything else
     * reaches the default branch.
     */
    public final int type;
    /**
     * First captured object, cast per branch (a handler, timer, DAO, signal and so on).
     */
    public final Object first;
    /**
     * Second captured object, cast per branch; in case 11 it is the cause itself rather than a
     * collaborator.
     */
    public final Object second;

    public ContinuationDispatcher(int i, Object firstArg, Object secondArg) {
        this.type = i;
        this.first = firstArg;
        this.second = secondArg;
    }

    /**
     * Returns Unit from every branch except case 21, which returns the boxed count of rows changed
     * by its update.
     */
    @Override
    public final Object invoke(Object arg) {
        try {
            Unit unit = Unit.INSTANCE;
            int i = this.type;
            Object secondArg = this.second;
            Object firstArg = this.first;
            switch (i) {
                // Forwards one failure to two receivers: the captured handler first, then the
                // listener, both with the same cause; the getClass call makes a null cause fail
                // before either is called.
                case 0: {
                    Function1 handler = (Function1) firstArg;
                    ErrorListener listener = (ErrorListener) secondArg;
                    Throwable cause = (Throwable) arg;
                    cause.getClass();
                    handler.invoke(cause);
                    listener.invoke(cause);
                    return unit;
                }
                // Installs body checks on a server context: the source pipelines are merged in
                // first so the interceptors added afterwards join the combined pipelines, and new
                // phases are placed right after the transform and render phases so their checks
                // see the transformed or rendered body.
                case 1: {
                    StartupTimer timer = (StartupTimer) firstArg;
                    PipelineSource source = (PipelineSource) secondArg;
                    ServerContext serverContext = (ServerContext) arg;
                    serverContext.getClass();
                    Pipeline receivePipeline = serverContext.receivePipeline;
                    Pipeline sendPipeline = serverContext.sendPipeline;
                    // On a reload (firstStart already cleared by case 2) the timer restarts here;
                    // on the first start the earlier startMillis is kept so the first report
                    // covers the whole startup.
                    if (!timer.firstStart) {
                        int[] table = DateTables.VALUES;
                        timer.startMillis = System.currentTimeMillis();
                    }
                    receivePipeline.merge(source.receivePipeline);
                    sendPipeline.merge(source.sendPipeline);
                    ServerLogger serverLogger = TextBodyReader.LOGGER;
                    PipelinePhase transformPhase = Phases.TRANSFORM;
                    receivePipeline.intercept(transformPhase, new ReceiveTransformBlock(3, null, 2));
                    PipelinePhase afterTransform = new PipelinePhase("AfterTransform");
                    receivePipeline.insertPhaseAfter(transformPhase, afterTransform);
                    receivePipeline.intercept(afterTransform, new BodyCheckBlock(3, null, 4));
                    PipelinePhase renderPhase = Phases.RENDER;
                    sendPipeline.intercept(renderPhase, new BodyCheckBlock(3, null, 3));
                    serverContext.intercept(StagedLifecycle.STAGE_FALLBACK, new CallStageBlock(3, null, 0));
                    serverContext.intercept(StagedLifecycle.STAGE_CALL, new CallStageBlock(3, null, 1));
                    PipelinePhase postRender = new PipelinePhase("BodyTransformationCheckPostRender");
                    sendPipeline.insertPhaseAfter(renderPhase, postRender);
                    sendPipeline.intercept(postRender, new BodyCheckBlock(3, null, 0));
                    return unit;
                }
                // Reports elapsed startup time: with startMillis 1000 and a clock of 3500 the log
                // reads 2.5 seconds. Clearing firstStart switches later reports to the reload
                // message and lets case 1 restart the timer.
                case 2: {
                    StartupTimer timer = (StartupTimer) firstArg;
                    EngineEnvironment restoreTransaction = (EngineEnvironment) secondArg;
                    ((ServerContext) arg).getClass();
                    int[] table = DateTables.VALUES;
                    double seconds = (System.currentTimeMillis() - timer.startMillis) / 1000.0d;
                    boolean firstStart = timer.firstStart;
                    ServerLogger serverLogger = (ServerLogger) restoreTransaction.fileOps;
                    if (firstStart) {
                        serverLogger.info("Application started in " + seconds + " seconds.");
                        timer.firstStart = false;
                    } else {
                        serverLogger.info("Application auto-reloaded in " + seconds + " seconds.");
                    }
                    return unit;
                }
                // Launches the hidden activity carrying the sign-in result's pending intent, but
                // only while the cancellation signal is not set.
                case 3: {
                    CancellationSignal cancellationSignal = (CancellationSignal) firstArg;
                    BeginSignInController controller = (BeginSignInController) secondArg;
                    Context context = controller.context;
                    BeginSignInResult result = (BeginSignInResult) arg;
                    CredentialProviderPlayServicesImpl.Companion.getClass();
                    if (!CancellationChecks.isCancelled(cancellationSignal)) {
                        Intent intent = new Intent(context, HiddenActivity.class);
                        IntentSetup.prepare(controller.resultReceiver, intent, "BEGIN_SIGN_IN");
                        intent.putExtra("EXTRA_FLOW_PENDING_INTENT", result.getPendingIntent());
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            CredentialProviderPlayServicesImpl.Companion.getClass();
                            // Cancellation is checked again because it may have been set while
                            // startActivity was running; only a still-live request gets the error
                            // callback posted on the controller's executor.
                            if (!CancellationChecks.isCancelled(cancellationSignal)) {
                                controller.getExecutor().execute(new DeferredRunnable(6, controller));
                            }
                        }
                    }
                    return unit;
                }
                // Same launch as case 3, except the pending intent arrives directly as the
                // argument and the flow is tagged for the sign-in intent path.
                case 4: {
                    CancellationSignal cancellationSignal = (CancellationSignal) firstArg;
                    SignInIntentController controller = (SignInIntentController) secondArg;
                    Context context = controller.context;
                    PendingIntent pendingIntent = (PendingIntent) arg;
                    pendingIntent.getClass();
                    CredentialProviderPlayServicesImpl.Companion.getClass();
                    if (!CancellationChecks.isCancelled(cancellationSignal)) {
                        Intent intent = new Intent(context, HiddenActivity.class);
                        IntentSetup.prepare(controller.resultReceiver, intent, "SIGN_IN_INTENT");
                        intent.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingIntent);
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            CredentialProviderPlayServicesImpl.Companion.getClass();
                            if (!CancellationChecks.isCancelled(cancellationSignal)) {
                                controller.getExecutor().execute(new DeferredRunnable(7, controller));
                            }
                        }
                    }
                    return unit;
                }
                // Inserts one dependency row on the supplied connection through the DAO's insert
                // adapter.
                case 5: {
                    DependencyDao dao = (DependencyDao) firstArg;
                    Dependency entity = (Dependency) secondArg;
                    SQLiteConnection sqlDatabase = (SQLiteConnection) arg;
                    sqlDatabase.getClass();
                    dao.insertAdapter.insert(sqlDatabase, entity);
                    return unit;
                }
                // Rebuilds the builder's URL from the call's request URL: parameters are appended,
                // while path segments, host and protocol are replaced.
                case 6: {
                    ClientCall call = (ClientCall) firstArg;
                    SocketConnection connection = (SocketConnection) secondArg;
                    UrlBuilder builder = (UrlBuilder) arg;
                    builder.getClass();
                    UrlBuilder source = call.request.url;
                    CollectionUtils.appendAll(builder.parameters, source.parameters);
                    List segments = source.pathSegments;
                    segments.getClass();
                    builder.pathSegments = segments;
                    builder.host = source.host;
                    builder.setProtocol(source.protocol);
                    String host = builder.host;
                    // A request URL without a host falls back to the host name of the connection's
                    // address, so the builder always ends with a host.
                    if (host == null) {
                        host = connection.address.getHostName();
                        host.getClass();
                    }
                    builder.host = host;
                    return unit;
                }
                // Removes a session from the registry's persistent ordered set without locks: read
                // the current state, build a new state, and publish it with compare-and-swap,
                // retrying on contention. Each element maps to Links holding its previous and next
                // elements, and FOUR marks a missing neighbour.
                case 7: {
                    SessionRegistry sessionRegistry = (SessionRegistry) firstArg;
                    SessionJob session = (SessionJob) secondArg;
                    Throwable cause = (Throwable) arg;
                    while (true) {
                        Object current = UnsafeAccess.UNSAFE.getObjectVolatile(sessionRegistry, SessionRegistry.ITEMS_OFFSET);
                        OrderedSetState state = (OrderedSetState) current;
                        PersistentMap persistentMap = state.map;
                        Links links = (Links) persistentMap.get(session);
                        // When the session is absent, the unchanged state is swapped back in, so
                        // the call completes as a no-op.
                        if (links != null) {
                            Object next = links.next;
                            Object previous = links.previous;
                            PersistentMap updated = persistentMap.delete(session);
                            MultiTypeHolder endMarker = MultiTypeHolder.FOUR;
                            // Relinks the neighbours around the removed element: removing B from
                            // A, B, C gives A the next element C and gives C the previous element
                            // A.
                            if (links.previous != endMarker) {
                                Object value = updated.get(previous);
                                // A neighbour named in the links must be present in the map;
                                // getClass fails fast when it is not.
                                value.getClass();
                                Links previousLinks = (Links) value;
                                updated = updated.insert(previous, new Links(previousLinks.previous, next));
                            }
                            if (links.next != endMarker) {
                                Object value = updated.get(next);
                                value.getClass();
                                Links nextLinks = (Links) value;
                                updated = updated.insert(next, new Links(previous, nextLinks.next));
                            }
                            // The neighbours become the new ends only where the removed element was one
                            if (links.previous != endMarker) {
                                next = state.first;
                            }
                            if (links.next != endMarker) {
                                previous = state.last;
                            }
                            state = new OrderedSetState(next, previous, updated);
                        }
                        Unsafe unsafe;
                        long offset;
                        // A failed swap is retried only while the field still holds the state that
                        // was read; once another thread has published a change, the outer loop
                        // starts again from the new state.
                        do {
                            unsafe = UnsafeAccess.UNSAFE;
                            offset = SessionRegistry.ITEMS_OFFSET;
                            if (unsafe.compareAndSwapObject(sessionRegistry, offset, current, state)) {
                                return unit;
                            }
                        } while (unsafe.getObjectVolatile(sessionRegistry, offset) == current);
                    }
                }
                // Cancels the action by removing any pending posts of it from the dispatcher's
                // handler.
                case 8: {
                    HandlerDispatcher dispatcher = (HandlerDispatcher) firstArg;
                    ScheduledAction action = (ScheduledAction) secondArg;
                    dispatcher.handler.removeCallbacks(action);
                    return unit;
                }
                // Only a non-null cause, meaning abnormal completion, moves the stream state to
                // the closed marker; normal completion leaves the state alone.
                case 9: {
                    RequestStream stream = (RequestStream) firstArg;
                    SessionConfigOwner sessionConfigOwner = (SessionConfigOwner) secondArg;
                    if (((Throwable) arg) != null) {
                        stream.state.update(SharedHelpers.CLOSED_MARKER, sessionConfigOwner);
                    }
                    return unit;
                }
                // A failure is passed to the server before the job completes, and the job
                // completes whether or not there was a failure.
                case 10: {
                    CompletionJob job = (CompletionJob) firstArg;
                    McpServer mcpServer = (McpServer) secondArg;
                    Throwable cause = (Throwable) arg;
                    if (cause != null) {
                        mcpServer.fail(cause);
                    }
                    job.complete();
                    return unit;
                }
                // Fills the report with a description of the captured source and with the captured
                // cause.
                case 11: {
                    ErrorSource errorSource = (ErrorSource) firstArg;
                    Throwable cause = (Throwable) secondArg;
                    ErrorReport report = (ErrorReport) arg;
                    report.getClass();
                    report.source = StreamUtils.describe(errorSource);
                    report.cause = cause;
                    return unit;
                }
                // Builds a two-element descriptor, adding key first and value second, each with
                // its serializer's descriptor.
                case 12: {
                    Serializer keySerializer = (Serializer) firstArg;
                    Serializer valueSerializer = (Serializer) secondArg;
                    DescriptorBuilder builder = (DescriptorBuilder) arg;
                    builder.getClass();
                    DescriptorBuilder.element(builder, "key", keySerializer.getDescriptor());
                    DescriptorBuilder.element(builder, "value", valueSerializer.getDescriptor());
                    return unit;
                }
                // Reacts only when the reported name equals the watched file's name; any other
                // name is ignored.
                case 13: {
                    File file = (File) firstArg;
                    SendingScope scope = (CallbackScope) secondArg;
                    String name = (String) arg;
                    if (Intrinsics.areEqual(name, file.getName())) {
                        Object sendResult = scope.channel.trySend(unit);
                        // A non-blocking send is tried first; when the channel reports failure,
                        // the fallback runs a SuspendBlock over the scope under runBlocking, which
                        // blocks the calling thread until that block finishes.
                        if (!(sendResult instanceof ChannelFailure)) {
                            Unit sent = (Unit) sendResult;
                        } else {
                            SuspendBlock block = new SuspendBlock(scope, null, 13);
                            Object value = ((Value) Coroutines.runBlocking(EmptyCoroutineContext.INSTANCE, block)).value;
                        }
                    }
                    return unit;
                }
                // Cancels the captured task with no cause before emitting the event into the
                // scope.
                case 14: {
                    CancellableTask task = (SessionJob) firstArg;
                    SendingScope scope = (CallbackScope) secondArg;
                    ConnectionEvent event = (ConnectionEvent) arg;
                    task.cancel(null);
                    scope.emit(event);
                    return unit;
                }
                // Inserts one preference row on the supplied connection through the DAO's insert
                // adapter.
                case 15: {
                    PreferenceDao dao = (PreferenceDao) firstArg;
                    Preference entity = (Preference) secondArg;
                    SQLiteConnection sqlDatabase = (SQLiteConnection) arg;
                    sqlDatabase.getClass();
                    dao.insertAdapter.insert(sqlDatabase, entity);
                    return unit;
                }
                // Ties one ShutdownHook for the task runner to two triggers: the engine's stopped
                // event and JVM shutdown.
                case 16: {
                    ServerEngine host = (ServerEngine) firstArg;
                    TaskRunner taskRunner = (TaskRunner) secondArg;
                    ((ServerContext) arg).getClass();
                    boolean enabled = ShutdownHooks.ENABLED;
                    ShutdownHook hook = new ShutdownHook(taskRunner);
                    host.monitor.subscribe(Preconditions.STOPPED_EVENT, new TaskDispatcher(10, hook));
                    Runtime.getRuntime().addShutdownHook(hook);
                    return unit;
                }
                // Drops the captured key from the registry's entries.
                case 17: {
                    KeyedRegistry registry = (KeyedRegistry) firstArg;
                    String key = (String) secondArg;
                    registry.entries.remove(key);
                    return unit;
                }
                // Inserts one system id row on the supplied connection through the DAO's insert
                // adapter.
                case 18: {
                    SystemIdInfoDao dao = (SystemIdInfoDao) firstArg;
                    SystemIdInfo entity = (SystemIdInfo) secondArg;
                    SQLiteConnection sqlDatabase = (SQLiteConnection) arg;
                    sqlDatabase.getClass();
                    dao.insertAdapter.insert(sqlDatabase, entity);
                    return unit;
                }
                // Starts a coroutine named cio-tls-closer on the socket, which runs the closer
                // block for the socket and channel.
                case 19: {
                    TlsSocket socket = (TlsSocket) firstArg;
                    TlsChannel channel = (TlsChannel) secondArg;
                    Throwable cause = (Throwable) arg;
                    SchemaUtil.launch(socket, new CoroutineName("cio-tls-closer"), null, new TlsCloserBlock(socket, channel, null, 18), 2);
                    return unit;
                }
                // Inserts one work tag row on the supplied connection through the DAO's insert
                // adapter.
                case 20: {
                    WorkTagDao dao = (WorkTagDao) firstArg;
                    WorkTag entity = (WorkTag) secondArg;
                    SQLiteConnection sqlDatabase = (SQLiteConnection) arg;
                    sqlDatabase.getClass();
                    dao.insertAdapter.insert(sqlDatabase, entity);
                    return unit;
                }
                // Sets a work spec's state, stored as the integer from stateToInt, and returns the
                // changed-row count: 1 when the id exists and 0 when it does not.
                case 21: {
                    WorkInfo.State state = (WorkInfo.State) firstArg;
                    String id = (String) secondArg;
                    SQLiteConnection sqlDatabase = (SQLiteConnection) arg;
                    sqlDatabase.getClass();
                    SQLiteStatement statement = sqlDatabase.prepare("UPDATE workspec SET state=? WHERE id=?");
                    int changes;
                    try {
                        statement.bindLong(1, CloseUtils.stateToInt(state));
                        statement.bindText(2, id);
                        statement.step();
                        changes = SqlUtils.changes(sqlDatabase);
                    } finally {
                        statement.close();
                    }
                    return changes;
                }
                // Stores the output data, serialized to bytes, as the work spec's output blob; the
                // finally block closes the statement as in case 21.
                case 22: {
                    Data output = (Data) firstArg;
                    String id = (String) secondArg;
                    SQLiteConnection sqlDatabase = (SQLiteConnection) arg;
                    sqlDatabase.getClass();
                    SQLiteStatement statement = sqlDatabase.prepare("UPDATE workspec SET output=? WHERE id=?");
                    try {
                        Data empty = Data.EMPTY;
                        statement.bindBlob(1, SharedHelpers.toByteArray(output));
                        statement.bindText(2, id);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return unit;
                }
                // Inserts one work name row on the supplied connection through the DAO's insert
                // adapter.
                case 23: {
                    WorkNameDao dao = (WorkNameDao) firstArg;
                    WorkName entity = (WorkName) secondArg;
                    SQLiteConnection sqlDatabase = (SQLiteConnection) arg;
                    sqlDatabase.getClass();
                    dao.insertAdapter.insert(sqlDatabase, entity);
                    return unit;
                }
                // Reached by code 24 and by any code without its own case; inserts one work
                // progress row.
                default: {
                    WorkProgressDao dao = (WorkProgressDao) firstArg;
                    WorkProgress entity = (WorkProgress) secondArg;
                    SQLiteConnection sqlDatabase = (SQLiteConnection) arg;
                    sqlDatabase.getClass();
                    dao.insertAdapter.insert(sqlDatabase, entity);
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any failure unchanged, checked exceptions included, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to the type parameter is erased, so the compiler lets a checked exception pass
     * without a throws clause; the method never returns, and its return type lets callers write
     * throw in front of it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

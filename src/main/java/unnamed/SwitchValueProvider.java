/*
 * Bundles many unrelated zero-argument actions into one ValueProvider class: the kind given at
 * construction selects a branch of provide, and first and second carry that branch's two inputs,
 * cast to the types it expects. Most branches act for their side effects and return
 * UnitValue.INSTANCE; others return a built object such as a descriptor, a name map, a serializer,
 * a message string or a URL path. No state is kept between calls beyond what the two inputs hold.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.regex.Matcher;

import sun.misc.Unsafe;

public final class SwitchValueProvider implements ValueProvider {
    /**
     * Typed only as Object; each kind reads them as different classes, so a provider built with
     * inputs that do not match its kind fails with ClassCastException when provide runs.
     */
    public final Object first;
    public final Object second;
    public final int kind;

    public SwitchValueProvider(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object provide() {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            // Runs first, then the chained provider in second, in that order; kind 14 does the
            // same.
            case 0: {
                ValueProvider provider = (ValueProvider) obj2;
                SwitchValueProvider next = (SwitchValueProvider) obj;
                provider.provide();
                next.provide();
                return UnitValue.INSTANCE;
            }
            case 1: {
                DeleteUndoController deleteUndoController = (DeleteUndoController) obj2;
                ActionableState toastActions = (ActionableState) obj;
                // A call while pendingUndo is set sends REMOVE and clears the flag; otherwise the
                // toast is shown and the flag set, so a removal takes two calls.
                boolean z2 = deleteUndoController.pendingUndo;
                Toast toast = deleteUndoController.deleteToast;
                KeyboardPanelBinding toastBinding = deleteUndoController.binding;
                View frameLayout = (FrameLayout) toastBinding.panel;
                if (z2) {
                    toastActions.onAction(PanelAction.REMOVE);
                    deleteUndoController.pendingUndo = false;
                } else {
                    float y = frameLayout.getY();
                    int height = frameLayout.getHeight();
                    ViewParent parent = ((FrameLayout) toastBinding.root).getParent();
                    float parentHeight = ((View) parent).getHeight();
                    // The vertical margin is a fraction of the parent height: with y 800, height
                    // 200 and parent 1000 it is 0.2 / 5 + 0.8 = 0.84.
                    toast.setMargin(0.0f, height / parentHeight / 5.0f + y / parentHeight);
                    toast.show();
                    deleteUndoController.pendingUndo = true;
                    // Earlier tasks posted with the controller as token are dropped first, so only
                    // one delayed ControllerTask, due one second later, is pending.
                    deleteUndoController.handler.removeCallbacksAndMessages(deleteUndoController);
                    deleteUndoController.handler.postAtTime(new ControllerTask(deleteUndoController, 1), deleteUndoController,
                            SystemClock.uptimeMillis() + 1000L);
                }
                return UnitValue.INSTANCE;
            }
            case 2: {
                SubscriberHolder subscriberHolder = (SubscriberHolder) obj2;
                Subscriber subscriber = (Subscriber) obj;
                SubscriberSet subscriberSet = subscriberHolder.subscribers;
                synchronized (subscriberSet.lock) {
                    // The set is stopped only when this removal empties it; removing an absent
                    // subscriber never stops it, even if the set is already empty.
                    if (subscriberSet.members.remove(subscriber) && subscriberSet.members.isEmpty()) {
                        subscriberSet.stop();
                    }
                }
                return UnitValue.INSTANCE;
            }
            // Removes the connection stored under the string key in second.
            case 3:
                ((ProxyAwareClient) obj2).connections.remove((String) obj);
                return UnitValue.INSTANCE;
            case 4: {
                SessionUpdater sessionUpdater = (SessionUpdater) obj2;
                // The update is posted to the dispatcher before Notifier.send runs with the
                // updater's configuration, dispatcher and schedulers.
                UpdateTask updateTask = new UpdateTask(2, sessionUpdater, (UUID) obj);
                Dispatcher dispatcher = sessionUpdater.dispatcher;
                dispatcher.post(updateTask);
                Notifier.send(sessionUpdater.configuration, sessionUpdater.dispatcher, sessionUpdater.schedulers);
                return UnitValue.INSTANCE;
            }
            case 5: {
                SchemaBuilder schemaBuilder = (SchemaBuilder) obj2;
                String str = (String) obj;
                ClassDescriptorBuilder descriptor = (EnumSchemaDescriptor) schemaBuilder.descriptor;
                // A descriptor already on the builder is returned as is; otherwise one is built
                // with second as its name and one element per enum constant, in declaration order.
                if (descriptor == null) {
                    Enum[] values = (Enum[]) schemaBuilder.values;
                    descriptor = new EnumSchemaDescriptor(values.length, str);
                    for (Enum value : values) {
                        descriptor.addElement(value.name(), false);
                    }
                }
                return descriptor;
            }
            case 6: {
                SchemaDescriptor descriptor = (SchemaDescriptor) obj2;
                SerializerContext context = (SerializerContext) obj;
                // Maps every alternative name to the index of the element declaring it, in
                // insertion order.
                Map map = new LinkedHashMap<>();
                NameMapping.prepare(context, descriptor);
                int count = descriptor.getElementsCount();
                for (int index = 0; index < count; index++) {
                    Iterable annotations = descriptor.getElementAnnotations(index);
                    ArrayList list = new ArrayList<>();
                    for (Object annotation : annotations) {
                        if (annotation instanceof AlternativeNames) {
                            list.add(annotation);
                        }
                    }
                    // Only the first AlternativeNames annotation of an element is used.
                    AlternativeNames alternativeNames = (AlternativeNames) ListIndexChecks.firstOrNull(list);
                    if (alternativeNames != null) {
                        String[] names = alternativeNames.names();
                        if (names != null) {
                            for (String name : names) {
                                String kindName;
                                if (ObjectsUtil.equal(descriptor.getKind(), SchemaKind.ENUM)) {
                                    kindName = "enum value";
                                } else {
                                    kindName = "property";
                                }
                                // A name claimed twice, by two elements or twice by one, throws
                                // SchemaException; for example, element 0 with names a and b and
                                // element 1 with b fails at element 1.
                                if (map.containsKey(name)) {
                                    String message = "The suggested name '" + name + "' for " + kindName + " " + descriptor.getElementName(index)
                                            + " is already one of the names for " + kindName + " "
                                            + descriptor.getElementName(((Number) MapHelpers.getValue(map, name)).intValue()) + " in " + descriptor;
                                    throw new SchemaException(ErrorMessages.format(-1, message, null, null, null));
                                }
                                map.put(name, index);
                            }
                        }
                    }
                }
                // With no alternative names at all, the shared empty map is returned instead of
                // the new one.
                return map.isEmpty() ? EmptyMapHolder.INSTANCE : map;
            }
            case 7:
                // Creates an object serializer named by first, with no type parameter descriptors,
                // whose builder callback wraps the SchemaBuilder in second.
                return Serializers.create((String) obj2, SerializerFactory.OBJECT_KIND, new SchemaDescriptor[0], new TaskDispatcher(1, (SchemaBuilder) obj));
            case 8:
                // The store file name is the delegate name plus the suffix, so a name of settings
                // gives settings.preferences_pb.
                return Serializers.createDataStore((Context) obj2, ((DataStoreDelegate) obj).name.concat(".preferences_pb"));
            case 9: {
                PendingRequest pendingRequest = (PendingRequest) obj2;
                HandlerState handlerState = (HandlerState) obj;
                String requestId = pendingRequest.requestId;
                RequestIdentity requestIdentity = pendingRequest.clientId;
                int limit = handlerState.limit;
                // Builds the rejection message from the request id, client identity and handler
                // limit.
                return MergeModeHelper.appendTail(new StringBuilder("Rejecting request ").append(requestId).append(" (id: ").append(requestIdentity)
                        .append("): in-flight handler limit ("), limit, ") reached");
            }
            case 10: {
                ServerSession session = (ServerSession) obj2;
                HandlerState handlerState = (HandlerState) obj;
                while (true) {
                    Unsafe unsafe = UnsafeAccess.UNSAFE;
                    long offset = SessionOffsets.HANDLER_OFFSET;
                    // Only the caller whose compare-and-swap clears the handler field runs the
                    // teardown below, so it happens once per handler state.
                    if (unsafe.compareAndSwapObject(session, offset, handlerState, null)) {
                        EmptySnapshotMap empty = EmptySnapshotMap.INSTANCE;
                        // The old pending map is captured by the same swap that empties it, so
                        // each callback is taken once.
                        List pending = ListIndexChecks.toList(((SnapshotMap) UnsafeAccess.swap(SessionOffsets.PENDING_REQUESTS, session, empty)).values());
                        UnsafeAccess.swap(SessionOffsets.ACTIVE_REQUESTS, session, empty);
                        ProtocolState closed = ProtocolState.CLOSED;
                        UnsafeAccess.swap(SessionOffsets.CLOSE_STATE, session, closed);
                        AtomicReferenceFieldUpdater updater = HandlerState.REQUESTS_UPDATER;
                        updater.getAndSet(handlerState, empty);
                        // The handler's job is cancelled and onClose run before pending callbacks
                        // are failed.
                        JobHelpers.cancel(handlerState.job, null);
                        SessionLog.LOGGER.debug(new LogMessage(22));
                        session.onClose.provide();
                        // Each pending callback receives this error, code -32000 with text
                        // Connection closed, as its second argument.
                        RpcError rpcError = new RpcError(-32000, "Connection closed", null, null, 12);
                        for (PairFunction callback : (List<PairFunction>) pending) {
                            callback.call(null, rpcError);
                        }
                    } else {
                        // a failed swap is retried while the handler is still in place
                        if (unsafe.getObjectVolatile(session, offset) == handlerState) {
                            continue;
                        }
                        // Reached when another caller has already replaced the handler; nothing is
                        // torn down and only a warning is logged.
                        HandlerLog.LOGGER.warn(new LazyMessage(20));
                    }
                    return UnitValue.INSTANCE;
                }
            }
            case 11: {
                String input = (String) obj;
                Matcher matcher = ((RegexPattern) obj2).pattern.matcher(input);
                // Searches from index 0 and returns a RegexMatch on the first hit, or null when
                // the input has no match.
                if (matcher.find(0)) {
                    return new RegexMatch(matcher, input);
                }
                return null;
            }
            case 12:
                // Same as kind 7 but with the client object kind and a DispatchCallback over the
                // factory in second.
                return Serializers.create((String) obj2, ClientKind.OBJECT_KIND, new SchemaDescriptor[0], new DispatchCallback((ClientFactory) obj, 0));
            case 13: {
                TaskDispatcherHolder taskDispatcherHolder = (TaskDispatcherHolder) obj2;
                ServerSession session = (ServerSession) obj;
                RegistryLog.LOGGER.debug(new LogMessage(17));
                ServerSessionRegistry sessionRegistry = (ServerSessionRegistry) taskDispatcherHolder.registry;
                // RegistryAction kind 0 is posted before the session is removed, and kind 1 only
                // after the removal succeeds.
                sessionRegistry.coroutineScope.post(new RegistryAction(session, 0));
                while (true) {
                    Object current = sessionRegistry.sessions;
                    SnapshotMap sessions = (SnapshotMap) current;
                    SessionEntry entry = (SessionEntry) sessions.get(session.sessionId);
                    if (entry != null) {
                        // The session's job is cancelled on each pass of the loop, so a retried
                        // removal may cancel it again.
                        entry.job.cancel(null);
                    }
                    SnapshotMap remaining = sessions.without(session.sessionId);
                    Unsafe unsafe;
                    long offset;
                    // a failed swap is retried while the map is unchanged; otherwise it is rebuilt
                    do {
                        unsafe = UnsafeAccess.UNSAFE;
                        offset = ServerSessionRegistry.SESSIONS_OFFSET;
                        // On success, the session's entries are then removed from the task store
                        // by its own compare-and-swap loop, and the branch returns only when that
                        // succeeds.
                        if (unsafe.compareAndSwapObject(sessionRegistry, offset, current, remaining)) {
                            sessionRegistry.coroutineScope.post(new RegistryAction(session, 1));
                            TaskStore store = (TaskStore) taskDispatcherHolder.store;
                            String sessionId = session.sessionId;
                            store.scope.post(new StoreAction(4, sessionId));
                            while (true) {
                                Object entries = store.entries;
                                SnapshotMap remainingEntries = ((SnapshotMap) entries).without(sessionId);
                                Object latest;
                                // The same swap is retried while the store's map is unchanged; if
                                // another writer changed it, the outer loop recomputes from the
                                // new map.
                                do {
                                    Unsafe storeUnsafe = UnsafeAccess.UNSAFE;
                                    long storeOffset = TaskStore.ENTRIES_OFFSET;
                                    if (storeUnsafe.compareAndSwapObject(store, storeOffset, entries, remainingEntries)) {
                                        return UnitValue.INSTANCE;
                                    }
                                    latest = storeUnsafe.getObjectVolatile(store, storeOffset);
                                } while (latest == entries);
                            }
                        }
                    } while (unsafe.getObjectVolatile(sessionRegistry, offset) == current);
                }
            }
            // Same as kind 0.
            case 14: {
                ValueProvider provider = (ValueProvider) obj2;
                SwitchValueProvider next = (SwitchValueProvider) obj;
                provider.provide();
                next.provide();
                return UnitValue.INSTANCE;
            }
            case 15: {
                ResourceUpdate resourceUpdate = (ResourceUpdate) obj2;
                ServerSession session = (ServerSession) obj;
                // Only builds the log text from the resource URI and session id; nothing is sent
                // here.
                return TextConcat.concat("Sending resource updated notification for resource ", ((ResourceUpdateEvent) resourceUpdate).params.uri,
                        " to sessionId: ", session.sessionId);
            }
            case 16: {
                ContinuationDispatcher continuationDispatcher = (ContinuationDispatcher) obj2;
                ConnectivityManager connectivityManager = (ConnectivityManager) obj;
                // Under the shared lock, the last dispatcher removed unregisters the shared
                // network callback and resets the cached network, capabilities and registered
                // flag.
                synchronized (SharedNetworkCallback.lock) {
                    Map map = SharedNetworkCallback.callbacks;
                    map.remove(continuationDispatcher);
                    if (map.isEmpty()) {
                        Logs.get().debug(ConstraintLogTags.TAG, "NetworkRequestConstraintController unregister shared callback");
                        connectivityManager.unregisterNetworkCallback(SharedNetworkCallback.callback);
                        SharedNetworkCallback.network = null;
                        SharedNetworkCallback.capabilities = null;
                        SharedNetworkCallback.registered = false;
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 17:
                // Mode 0 is Context.MODE_PRIVATE; first is the context and second the file name.
                SharedPreferences sharedPreferences = ((Context) obj2).getSharedPreferences((String) obj, 0);
                return sharedPreferences;
            case 18:
                // Builds the warning text for a tool name from first and the validation detail in
                // second.
                return TextBlocks.trimIndent("\n        |Tool name validation warning for \"" + ((String) obj2) + "\":\n        |" + ((String) obj) + "\n        |Tool registration will proceed, but this may cause compatibility issues.\n        |Consider updating the tool name to conform to the MCP tool naming standard.\n        |See SEP-986: https://github.com/modelcontextprotocol/modelcontextprotocol/issues/986\n        ");
            default: {
                ArrayList arrayList = (ArrayList) obj2;
                ParsedUrl url = (ParsedUrl) obj;
                String fullUrl = url.urlString;
                String str2 = "";
                // An empty list in first, or a URL with no slash after the host, yields an empty
                // string.
                if (!arrayList.isEmpty()) {
                    int scheme = StringsUtil.indexOf(fullUrl, '/', url.protocol.name.length() + 3, 4);
                    if (scheme != -1) {
                        // The path ends at the first query or fragment mark, or at the end of the
                        // URL if there is none.
                        int indexOfAny = StringsUtil.indexOfAny(fullUrl, new char[]{'?', '#'}, scheme, false);
                        if (indexOfAny != -1) {
                            str2 = fullUrl.substring(scheme, indexOfAny);
                        } else {
                            str2 = fullUrl.substring(scheme);
                        }
                    }
                }
                return str2;
            }
        }
    }
}

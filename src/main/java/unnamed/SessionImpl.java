/*
 * Keeps one device's tree of task nodes in a NodeTree, applies commands to it and publishes each
 * new state as a CatalogSnapshot on a StateFlow, while publishEvents passes commands onto a
 * SharedFlow. execute checks the command's name against the device id, dispatches on the command
 * index to one tree edit and returns the change events it produced. When there are any, it raises
 * version, raises changeCount too for creates, moves or deletes, and publishes a new snapshot. If
 * anything throws, the tree is rebuilt from the snapshot read at the start and both counters are
 * restored before the error is rethrown.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class SessionImpl implements Session {
    public final String deviceId;
    public final String name;
    public final SessionOwner owner;
    public final MainThreadPoster logger;
    /**
     * eventFlow and events hold the same flow object, as do state and stateFlow; the constructor
     * assigns each pair from one value.
     */
    public final MutableSharedFlow eventFlow;
    public final MutableStateFlow state;
    public final TreeConfig settings;
    public final MutableStateFlow stateFlow;
    public final MutableSharedFlow events;

    /**
     * Commands change this tree through its own methods; rollback and replaceSnapshot swap in a
     * newly built one instead.
     */
    public NodeTree cache;

    /**
     * version rises with every published snapshot; changeCount rises only on structural edits,
     * meaning a create, move or delete in execute, or as markChanged and replaceSnapshot decide.
     */
    public long version;
    public long changeCount;

    public SessionImpl(ArrayList roots, TreeConfig settings, SessionOwner owner, String deviceId, MainThreadPoster logger) {
        // getClass here throws NullPointerException on a null deviceId before any field is set.
        deviceId.getClass();
        this.settings = settings;
        this.owner = owner;
        this.deviceId = deviceId;
        this.logger = logger;
        // The session's name is its device id, so getName and getDeviceId return the same string.
        this.name = deviceId;
        this.cache = new NodeTree(roots, new o54(22), settings, logger);

        CatalogSnapshot value = CatalogSnapshot.EMPTY;
        // The first published snapshot carries version 0 and changeCount 0, matching the fields'
        // default values.
        this.stateFlow = o22.a(ListUtils.snapshot(0L, 0L, cache));
        // With DROP_OLDEST, tryEmit in publishEvents still succeeds when the buffer is full, by
        // discarding the oldest buffered event.
        this.events = SchemaUtil.G(64, 1, BufferOverflow.DROP_OLDEST);
        this.state = stateFlow;
        this.eventFlow = events;
    }

    /**
     * Depth-first, each node before its children: a root A whose children are B (itself parent of
     * C) and D gives A, B, C, D. Recursion depth equals tree depth.
     */
    public static final void addTree(List sink, TreeNode node) {
        sink.add(node);
        Iterator it = node.children().iterator();
        while (it.hasNext()) {
            addTree(sink, (TreeNode) it.next());
        }
    }

    @Override
    public void publishEvents(ArrayList events) {
        Iterator it = events.iterator();
        while (it.hasNext()) {
            Command event = (Command) it.next();
            this.events.tryEmit(event);
        }
    }

    @Override
    public boolean contains(String nodeId) {
        // getClass throws NullPointerException for a null id; otherwise membership is a key lookup
        // in the tree's nodesById map.
        nodeId.getClass();
        return cache
                .nodesById
                .containsKey(nodeId);
    }

    @Override
    public SessionOwner getOwner() {
        return owner;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        TextUtil.collectInto(this, collector, continuation);
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    @Override
    public void release() {
    }

    @Override
    public CatalogSnapshot getValue() {
        // Reads whatever snapshot was last published, not a view computed from the live tree.
        return (CatalogSnapshot) state.getValue();
    }

    @Override
    public StateFlow getStateFlow() {
        return state;
    }

    @Override
    public List execute(NamedValue command, CommandContext context) {
        // Counters and the published snapshot are captured before any edit so the catch block can
        // restore both the tree and the counters.
        long previousVersion = version;
        long previousChangeCount = changeCount;
        String expectedPrefix = deviceId;
        long now = context.timestamp;
        CatalogSnapshot snapshot = (CatalogSnapshot) state.getValue();
        try {
            // A command whose name fails the ObjectsUtil.a check against deviceId is refused with
            // IllegalArgumentException; that still passes through the catch, which rebuilds the
            // tree.
            if (!ObjectsUtil.a(command.getName(), expectedPrefix)) {
                throw new IllegalArgumentException(("Command for " + command.getName() + " was sent to " + expectedPrefix).toString());
            }
            List changes;
            // Each index maps to one command class, and the branch casts the command to it;
            // indexes 12 to 16 make no edit.
            switch (TextUtil.commandIndex(command)) {
                case 0: {
                    ItemCreatedEvent change;
                    TaskNode node = (TaskNode) cache.addNode(
                            ((CreateAction) command).nodeId,
                            ((CreateAction) command).parentId
                    );
                    // The event reports the parent and previous ids stored on the node that
                    // addNode returns, so it shows where the node actually sits.
                    change = new ItemCreatedEvent(node.id, node.parentId, node.previousId, context.timestamp);
                    changes = Checks.s(change);
                    break;
                }
                case 1: {
                    ItemMovedEvent change;
                    TaskNode node = (TaskNode) cache.moveNode(
                            ((MoveCommand) command).nodeId,
                            ((MoveCommand) command).parentId,
                            ((MoveCommand) command).previousId
                    );
                    // As with creation, the event takes its ids from the node moveNode returns,
                    // not from the command.
                    change = new ItemMovedEvent(node.id, node.parentId, node.previousId, context.timestamp);
                    changes = Checks.s(change);
                    break;
                }
                case 2: {
                    NodeTree tree = cache;
                    String rootId = ((RemoveOperation) command).nodeId;
                    tree.getClass();
                    rootId.getClass();
                    ArrayList ids = new ArrayList();
                    // The subtree's ids are gathered before removeNode runs, and asReversed then
                    // yields them in the reverse of collectIds order, one ItemDeletedEvent each,
                    // all stamped with the same time.
                    NodeTree.collectIds(ids, tree.getNode(rootId));
                    List removed = CollectionsKt.asReversed(ids);
                    cache.removeNode(((RemoveOperation) command).nodeId);
                    changes = new ArrayList(CollectionUtils.R(removed, 10));
                    Iterator it = removed.iterator();
                    while (it.hasNext()) {
                        ((ArrayList) changes).add(new ItemDeletedEvent(now, (String) it.next()));
                    }
                    break;
                }
                case 3: {
                    TaskNode node = (TaskNode) cache.getNode(((SetTextCommand) command).nodeId);
                    String text = ((SetTextCommand) command).text;
                    // A null text fails here, before the node is changed.
                    text.getClass();
                    node.text = text;
                    Iterable<Unit> processed = Checks.s(Unit.INSTANCE);
                    changes = new ArrayList(CollectionUtils.R(processed, 10));

                    // processed comes from Checks.s(Unit.INSTANCE), and one ChangeTextEvent is
                    // added for each element it holds.
                    for (Unit unit : processed) {
                        String nodeId = ((SetTextCommand) command).nodeId;
                        String text2 = ((SetTextCommand) command).text;
                        ((ArrayList) changes).add(new ChangeTextEvent(now, nodeId, text2));
                    }
                    break;
                }
                case 4: {
                    List<Unit> processed;
                    TaskNode node = (TaskNode) cache.getNode(((ScheduleOperation) command).nodeId);
                    Schedule state = Checks.getSchedule(node);
                    long value = ((ScheduleOperation) command).date;
                    DateConverter date = state.dueDate;
                    // No edit is made when the stored due date already matches by
                    // DateConverter.isSame, or when the copy with the new date equals the current
                    // schedule; processed is then n61.k.
                    if ((date == null ? false : DateConverter.isSame(date.value, value))
                            || state.equals(Schedule.copy(state, new DateConverter(value), null, null, 6))) {
                        processed = n61.k;
                    } else {
                        Checks.setSchedule(node, Schedule.copy(state, new DateConverter(value), null, null, 6));
                        processed = Checks.s(Unit.INSTANCE);
                    }

                    changes = new ArrayList(CollectionUtils.R(processed, 10));

                    for (Unit unit : processed) {
                        String nodeId = ((ScheduleOperation) command).nodeId;
                        long value2 = ((ScheduleOperation) command).date;
                        // The event carries the requested date and the context's timestamp.
                        long then = context.timestamp;
                        ((ArrayList) changes).add(new DueDateSetEvent(nodeId, value2, then));
                    }
                    break;
                }
                case 5: {
                    List<Unit> processed;
                    TaskNode node = (TaskNode) cache.getNode(((UnscheduleOperation) command).nodeId);
                    Schedule state = Checks.getSchedule(node);
                    // A schedule without a due date is kept as is, which makes updated equal to
                    // state and the command yields n61.k with nothing written.
                    Schedule updated = state.dueDate == null ? state : Schedule.copy(state, null, null, null, 6);
                    if (updated.equals(state)) {
                        processed = n61.k;
                    } else {
                        Checks.setSchedule(node, updated);
                        processed = Checks.s(Unit.INSTANCE);
                    }
                    changes = new ArrayList(CollectionUtils.R(processed, 10));

                    for (Unit unit : processed) {
                        String nodeId = ((UnscheduleOperation) command).nodeId;
                        ((ArrayList) changes).add(new DueDateClearedEvent(now, nodeId));
                    }
                    break;
                }
                case 6: {
                    // Priorities 0 to 3 are accepted; for example -1 or 4 is rejected with
                    // INVALID_PAYLOAD before the node is looked up.
                    if (((SetPriorityCommand) command).priority < 0 || ((SetPriorityCommand) command).priority >= 4) {
                        throw new CommandException(ErrorCode.INVALID_PAYLOAD);
                    }
                    TaskNode node = (TaskNode) cache.getNode(((SetPriorityCommand) command).nodeId);
                    node.priority = ((SetPriorityCommand) command).priority;
                    Iterable<Unit> processed = Checks.s(Unit.INSTANCE);
                    changes = new ArrayList(CollectionUtils.R(processed, 10));

                    for (Unit unit : processed) {
                        String nodeId = ((SetPriorityCommand) command).nodeId;
                        int value = ((SetPriorityCommand) command).priority;
                        ((ArrayList) changes).add(new PriorityChangedEvent(value, now, nodeId));
                    }
                    break;
                }
                case 7: {
                    // Index 7 starts the repeat rule from the context's currentDate; index 8 uses
                    // the startDate carried by the command.
                    changes = updateFlags(
                            ((SetValuesOperation) command).nodeId,
                            context.currentDate,
                            ((SetValuesOperation) command).weekdays,
                            context
                    );
                    break;
                }
                case 8: {
                    changes = updateFlags(
                            ((TimedValuesOperation) command).nodeId,
                            ((TimedValuesOperation) command).startDate,
                            ((TimedValuesOperation) command).weekdays,
                            context
                    );
                    break;
                }
                case 9: {
                    // Only 0 and 1 are valid; for example 2 is rejected with INVALID_PAYLOAD and
                    // the node is not touched.
                    if (((SetCheckedCommand) command).checked < 0 || ((SetCheckedCommand) command).checked >= 2) {
                        throw new CommandException(ErrorCode.INVALID_PAYLOAD);
                    }
                    TaskNode node = (TaskNode) cache.getNode(((SetCheckedCommand) command).nodeId);
                    node.checked = ((SetCheckedCommand) command).checked;
                    Iterable<Unit> processed = Checks.s(Unit.INSTANCE);
                    changes = new ArrayList(CollectionUtils.R(processed, 10));

                    for (Unit unit : processed) {
                        String nodeId = ((SetCheckedCommand) command).nodeId;
                        int value2 = ((SetCheckedCommand) command).checked;
                        ((ArrayList) changes).add(new CheckedChangedEvent(value2, now, nodeId));
                    }
                    break;
                }
                case 10: {
                    changes = markComplete((CompleteKey) command, context);
                    break;
                }
                case 11: {
                    changes = unmarkComplete((PayloadUpdateOperation) command, context);
                    break;
                }
                // Index 15 is always refused as an invalid payload, and indexes 13, 14 and 16 as
                // unsupported; all three throws go through the rollback below.
                case 15: {
                    throw new CommandException(ErrorCode.INVALID_PAYLOAD);
                }
                case 13:
                case 14:
                case 16: {
                    throw new CommandException(ErrorCode.UNSUPPORTED_OPERATION);
                }
                case 12: {
                    // Index 12 changes nothing and gives n61.k as its change list.
                    changes = n61.k;
                    break;
                }
                default: {
                    throw new NoWhenBranchMatchedException();
                }
            }

            // hasRelevantChange turns true at the first create, move or delete event. A text
            // change alone, say, raises version from 5 to 6 but leaves changeCount as it was.
            if (!changes.isEmpty()) {
                boolean hasRelevantChange = false;
                if (changes.isEmpty()) {
                    hasRelevantChange = false;
                } else {
                    Iterator it = changes.iterator();

                    while (it.hasNext()) {
                        Command change = (Command) it.next();
                        if (change instanceof ItemCreatedEvent
                                || change instanceof ItemMovedEvent
                                || change instanceof ItemDeletedEvent) {
                            hasRelevantChange = true;
                            break;
                        }
                    }
                }
                version++;
                if (hasRelevantChange) {
                    changeCount++;
                }
                MutableStateFlow state = stateFlow;
                CatalogSnapshot emptySnapshot = CatalogSnapshot.EMPTY;
                CatalogSnapshot replacement =
                        ListUtils.snapshot(version, changeCount, cache);
                state.getClass();
                // The snapshot is built after both counters are updated, so observers see the new
                // version and changeCount with the edited tree.
                state.setValue(replacement);
            }

            return changes;
        } catch (Throwable error) {
            // Rebuild the tree from the snapshot taken before the command and restore the counters.
            List builder = Checks.k();
            // Catching Throwable covers the IllegalArgumentException and CommandException thrown
            // above as well as failures inside the tree, and each is rethrown unchanged after the
            // restore.
            Iterable items = snapshot.items;
            Iterator it = items.iterator();
            while (it.hasNext()) {
                addTree(builder, (TreeNode) it.next());
            }
            List result = Checks.e(builder);
            NodeTree rebuilt = new NodeTree(result, new o54(22), settings, logger);
            cache = rebuilt;
            version = previousVersion;
            changeCount = previousChangeCount;
            throw error;
        }
    }

    public List markComplete(CompleteKey command, CommandContext context) {
        // Looks up the occurrence's node and adds its date to completedDates; a date already there
        // leaves the schedule as it is.
        TaskNode node = (TaskNode) cache.getNode(command.occurrenceId.nodeId);
        Schedule state = Checks.getSchedule(node);
        long flag = command.occurrenceId.date;
        Set flags = state.completedDates;
        Schedule updated =
                flags.contains(new DateConverter(flag))
                        ? state
                        : Schedule.copy(
                        state,
                        null,
                        lc4.F0(flags, new DateConverter(flag)),
                        null,
                        5);

        // An unchanged schedule yields n61.k and writes nothing, so completing an occurrence twice
        // reports the event only once.
        if (updated.equals(Checks.getSchedule(node))) {
            return n61.k;
        }

        Checks.setSchedule(node, updated);
        return Checks.s(new OccurrenceCompletedEvent(command.occurrenceId, context.timestamp));
    }

    @Override
    public void replaceSnapshot(CatalogSnapshot snapshot) {
        snapshot.getClass();
        // changeCount advances only when it differs from the incoming snapshot's startTime, while
        // version always advances, so every replacement publishes a new snapshot.
        boolean changed = this.changeCount != snapshot.startTime;
        Iterable items = snapshot.items;
        List builder = Checks.k();

        Iterator it = items.iterator();
        while (it.hasNext()) {
            addTree(builder, (TreeNode) it.next());
        }

        List roots = Checks.e(builder);
        // The new tree is built from the flattened nodes of every item, each node before its
        // children, with the same settings and logger as before.
        cache = new NodeTree(roots, new o54(22), settings, logger);
        version++;
        if (changed) changeCount++;
        CatalogSnapshot empty = CatalogSnapshot.EMPTY;
        CatalogSnapshot replacement = ListUtils.snapshot(version, changeCount, cache);
        MutableStateFlow state = stateFlow;
        state.getClass();
        state.setValue(replacement);
    }

    @Override
    public void refresh() {
        markChanged(false);
    }

    /**
     * Publishes the tree after an edit made outside execute; a structural edit also counts in
     * changeCount.
     */
    public void markChanged(boolean structural) {
        version++;
        if (structural) changeCount++;
        stateFlow.setValue(ListUtils.snapshot(version, changeCount, cache));
    }

    /**
     * Builds a tree with this session's settings and logger but does not assign it to cache.
     */
    public NodeTree buildGraph(List nodes) {
        return new NodeTree(nodes, new o54(22), settings, logger);
    }

    /**
     * The nodes of the trees, each before its children.
     */
    public static List flattenNodes(List roots) {
        List builder = Checks.k();
        Iterator it = roots.iterator();
        while (it.hasNext()) {
            addTree(builder, (TreeNode) it.next());
        }
        return Checks.e(builder);
    }

    @Override
    public CatalogSnapshot currentSnapshot() {
        return (CatalogSnapshot) state.getValue();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public SharedFlow getEvents() {
        return eventFlow;
    }

    /**
     * Checks every flag id first: ids 0 to 6 pass and, for example, 7 or -1 throws INVALID_PAYLOAD
     * before the node is read; an empty set passes. RepeatRules.apply computes the new schedule,
     * and a RepeatChangedEvent is returned only when it differs from the old one.
     */
    public ArrayList updateFlags(String nodeId, long value, Set flagIds, CommandContext context) {
        Iterator it;
        if (!flagIds.isEmpty()) {
            it = flagIds.iterator();
            while (it.hasNext()) {
                int id = ((Number) it.next()).intValue();
                if (id < 0 || id >= 7) {
                    throw new CommandException(ErrorCode.INVALID_PAYLOAD);
                }
            }
        }

        // The event and RepeatRules.apply both get this converted set rather than the caller's
        // set.
        Set sorted = x90.H0(x90.y0(flagIds));
        TaskNode node = (TaskNode) cache.getNode(nodeId);
        Schedule state = Checks.getSchedule(node);
        Schedule updated = RepeatRules.apply(state, value, sorted);
        Iterable<Unit> processed;
        if (updated.equals(state)) {
            processed = n61.k;
        } else {
            Checks.setSchedule(node, updated);
            processed = Checks.s(Unit.INSTANCE);
        }

        ArrayList changes = new ArrayList(CollectionUtils.R(processed, 10));

        for (Unit unit : processed) {
            RepeatChangedEvent response = new RepeatChangedEvent(nodeId, value, sorted, context.timestamp);
            changes.add(response);
        }

        return changes;
    }

    public List unmarkComplete(PayloadUpdateOperation command, CommandContext context) {
        // Mirrors markComplete: the occurrence date is taken out of completedDates when present;
        // an absent date leaves the schedule unchanged and yields n61.k.
        TaskNode node = (TaskNode) cache.getNode(command.occurrenceId.nodeId);
        Schedule state = Checks.getSchedule(node);
        long flag = command.occurrenceId.date;
        Set flags = state.completedDates;
        Schedule updated =
                flags.contains(new DateConverter(flag))
                        ? Schedule.copy(
                        state,
                        null,
                        lc4.B0(flags, new DateConverter(flag)),
                        null,
                        5)
                        : state;

        if (updated.equals(Checks.getSchedule(node))) {
            return n61.k;
        }

        Checks.setSchedule(node, updated);
        return Checks.s(new OccurrenceUncompletedEvent(command.occurrenceId, context.timestamp));
    }

    @Override
    public void update(String key, String value) {
        throw null;
    }
}

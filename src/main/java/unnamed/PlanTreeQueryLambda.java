/*
 * Executes one fixed SQL statement on an androidx SQLiteConnection from coroutine code. C receives
 * the connection and a completion, e builds a new instance holding both, and p on that instance
 * prepares the statement, binds the stored id, steps it and maps the rows. SELECT cases return an
 * entity, a Long, null or an ArrayList of entities, while DELETE cases return Unit. Every case
 * closes its statement in a finally block, so a failing bind, column lookup or step still releases
 * it. Each call to C works on a fresh instance from e rather than on the receiver.
 */
package unnamed;

import app.plantree.filters.FiltersInfoEntity;
import app.plantree.hierarchy.RoomHierarchyEntity;
import app.plantree.history.RoomJournalEntity;
import app.plantree.node.RoomCompletionDayEntity;
import app.plantree.node.RoomNodeEntity;
import app.plantree.node.RoomRecurrenceIntervalEntity;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Runs one of the queries below, chosen by queryIndex, binding planTreeId as its only argument.
public final class PlanTreeQueryLambda extends vo4 implements mm1 {
    /**
     * Holds the connection given to e; the constructor never sets it. p casts it to
     * SQLiteConnection, so p must run on an instance that e produced.
     */
    public Object database;
    /**
     * Picks the statement in p: 0 to 5 match rows by planTreeId, 6 by commandId, 7 to 11 by
     * nodeId, and 12 or any other value runs the nodes delete.
     */
    public final int queryIndex;
    /**
     * Bound as parameter 1 of every query, including those whose WHERE clause names commandId or
     * nodeId. For those cases the value stored here is compared against that column.
     */
    public final String planTreeId;

    public PlanTreeQueryLambda(String planTreeId, Continuation continuation, int queryIndex) {
        super(2, continuation);
        this.queryIndex = queryIndex;
        this.planTreeId = planTreeId;
    }

    /**
     * DELETE cases return Unit no matter what p gives back; SELECT cases pass p's result through.
     */
    @Override
    public final Object C(Object connection, Object completion) {
        switch (this.queryIndex) {
            case 0:
                // e is called with completion first and connection second, the reverse of C's own
                // parameters. p then starts on the new instance with Unit as its input, which
                // r35.S receives at the top of every case.
                return ((PlanTreeQueryLambda) e((Continuation) completion, (SQLiteConnection) connection)).p(Unit.INSTANCE);
            case 1:
                ((PlanTreeQueryLambda) e((Continuation) completion, (SQLiteConnection) connection)).p(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((PlanTreeQueryLambda) e((Continuation) completion, (SQLiteConnection) connection)).p(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((PlanTreeQueryLambda) e((Continuation) completion, (SQLiteConnection) connection)).p(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                return ((PlanTreeQueryLambda) e((Continuation) completion, (SQLiteConnection) connection)).p(Unit.INSTANCE);
            case 5:
                return ((PlanTreeQueryLambda) e((Continuation) completion, (SQLiteConnection) connection)).p(Unit.INSTANCE);
            case 6:
                return ((PlanTreeQueryLambda) e((Continuation) completion, (SQLiteConnection) connection)).p(Unit.INSTANCE);
            case 7:
                ((PlanTreeQueryLambda) e((Continuation) completion, (SQLiteConnection) connection)).p(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                ((PlanTreeQueryLambda) e((Continuation) completion, (SQLiteConnection) connection)).p(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                return ((PlanTreeQueryLambda) e((Continuation) completion, (SQLiteConnection) connection)).p(Unit.INSTANCE);
            case 10:
                return ((PlanTreeQueryLambda) e((Continuation) completion, (SQLiteConnection) connection)).p(Unit.INSTANCE);
            case 11:
                return ((PlanTreeQueryLambda) e((Continuation) completion, (SQLiteConnection) connection)).p(Unit.INSTANCE);
            // Index 12 and any value outside 0 to 11 reach this branch. Through e they become a
            // copy with index 12, which p runs as the nodes delete.
            default:
                ((PlanTreeQueryLambda) e((Continuation) completion, (SQLiteConnection) connection)).p(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation e(Continuation continuation, Object value) {
        // Each branch builds a copy with the same planTreeId, the given continuation and its own
        // index, then stores value as the copy's connection. This instance's own database field is
        // left as it was.
        switch (this.queryIndex) {
            case 0: {
                PlanTreeQueryLambda lambda = new PlanTreeQueryLambda(this.planTreeId, continuation, 0);
                lambda.database = value;
                return lambda;
            }
            case 1: {
                PlanTreeQueryLambda lambda = new PlanTreeQueryLambda(this.planTreeId, continuation, 1);
                lambda.database = value;
                return lambda;
            }
            case 2: {
                PlanTreeQueryLambda lambda = new PlanTreeQueryLambda(this.planTreeId, continuation, 2);
                lambda.database = value;
                return lambda;
            }
            case 3: {
                PlanTreeQueryLambda lambda = new PlanTreeQueryLambda(this.planTreeId, continuation, 3);
                lambda.database = value;
                return lambda;
            }
            case 4: {
                PlanTreeQueryLambda lambda = new PlanTreeQueryLambda(this.planTreeId, continuation, 4);
                lambda.database = value;
                return lambda;
            }
            case 5: {
                PlanTreeQueryLambda lambda = new PlanTreeQueryLambda(this.planTreeId, continuation, 5);
                lambda.database = value;
                return lambda;
            }
            case 6: {
                PlanTreeQueryLambda lambda = new PlanTreeQueryLambda(this.planTreeId, continuation, 6);
                lambda.database = value;
                return lambda;
            }
            case 7: {
                PlanTreeQueryLambda lambda = new PlanTreeQueryLambda(this.planTreeId, continuation, 7);
                lambda.database = value;
                return lambda;
            }
            case 8: {
                PlanTreeQueryLambda lambda = new PlanTreeQueryLambda(this.planTreeId, continuation, 8);
                lambda.database = value;
                return lambda;
            }
            case 9: {
                PlanTreeQueryLambda lambda = new PlanTreeQueryLambda(this.planTreeId, continuation, 9);
                lambda.database = value;
                return lambda;
            }
            case 10: {
                PlanTreeQueryLambda lambda = new PlanTreeQueryLambda(this.planTreeId, continuation, 10);
                lambda.database = value;
                return lambda;
            }
            case 11: {
                PlanTreeQueryLambda lambda = new PlanTreeQueryLambda(this.planTreeId, continuation, 11);
                lambda.database = value;
                return lambda;
            }
            // Indexes outside 0 to 11 are rewritten to 12 here. p has no case 12, so the copy
            // still lands in p's default branch, the nodes delete.
            default: {
                PlanTreeQueryLambda lambda = new PlanTreeQueryLambda(this.planTreeId, continuation, 12);
                lambda.database = value;
                return lambda;
            }
        }
    }

    @Override
    public final Object p(Object result) {
        int i = this.queryIndex;
        Unit unit = Unit.INSTANCE;
        String argument = this.planTreeId;
        SQLiteConnection sqlDatabase = (SQLiteConnection) this.database;
        // Every case first passes result to r35.S, then prepares, binds, steps and maps, returning
        // from inside try so the finally close runs after the value is built.
        switch (i) {
            case 0: {
                r35.S(result);
                // LIMIT 1 keeps at most one filters row for the tree.
                SQLiteStatement statement = sqlDatabase.prepare("SELECT * FROM filters WHERE planTreeId = ? LIMIT 1");
                try {
                    statement.bindText(1, argument);
                    // Column positions are resolved by name through cj3.v before stepping, so the
                    // mapping below does not rely on the column order that SELECT * produces.
                    int planTreeIdIndex = cj3.v(statement, "planTreeId");
                    int titleIndex = cj3.v(statement, "title");
                    int colorIndex = cj3.v(statement, "color");
                    int lexorankIndex = cj3.v(statement, "lexorank");
                    FiltersInfoEntity entity = null;
                    // One step only: no matching row leaves entity null, and null is what this
                    // case returns.
                    if (statement.step()) {
                        String treeId = statement.getText(planTreeIdIndex);
                        String title = statement.getText(titleIndex);
                        // color is read as a long and narrowed to int, keeping the low 32 bits;
                        // for example, a stored 4294901760 (0xFFFF0000) comes back as -65536.
                        entity = new FiltersInfoEntity(treeId, title, (int) statement.getLong(colorIndex), statement.getText(lexorankIndex));
                    }
                    return entity;
                } finally {
                    statement.close();
                }
            }
            // A single step() is enough to execute the delete; its return value is not needed.
            case 1: {
                r35.S(result);
                SQLiteStatement statement = sqlDatabase.prepare("DELETE FROM filters WHERE planTreeId = ?");
                try {
                    statement.bindText(1, argument);
                    statement.step();
                    return unit;
                } finally {
                    statement.close();
                }
            }
            case 2: {
                r35.S(result);
                // Removes every hierarchy row of the tree, not just one, and returns Unit without
                // checking how many rows went.
                SQLiteStatement statement = sqlDatabase.prepare("DELETE FROM hierarchy WHERE planTreeId = ?");
                try {
                    statement.bindText(1, argument);
                    statement.step();
                    return unit;
                } finally {
                    statement.close();
                }
            }
            case 3: {
                r35.S(result);
                // Clears the tree's rows in hierarchy_materialization_cursor, the table that case
                // 4 reads its sequence from.
                SQLiteStatement statement = sqlDatabase.prepare("DELETE FROM hierarchy_materialization_cursor WHERE planTreeId = ?");
                try {
                    statement.bindText(1, argument);
                    statement.step();
                    return unit;
                } finally {
                    statement.close();
                }
            }
            case 4: {
                r35.S(result);
                // There is no LIMIT here, but only the first row is stepped, so any further rows
                // for the tree are ignored.
                SQLiteStatement statement = sqlDatabase.prepare("SELECT sequence FROM hierarchy_materialization_cursor WHERE planTreeId = ?");
                try {
                    statement.bindText(1, argument);
                    Long sequence = null;
                    // step() being false (no row) and a NULL sequence both give null, so the
                    // caller cannot tell these two apart from the result.
                    if (statement.step() && !statement.isNull(0)) {
                        sequence = Long.valueOf(statement.getLong(0));
                    }
                    return sequence;
                } finally {
                    statement.close();
                }
            }
            case 5: {
                r35.S(result);
                SQLiteStatement statement = sqlDatabase.prepare("SELECT * FROM hierarchy WHERE planTreeId = ?");
                try {
                    statement.bindText(1, argument);
                    int nodeIdIndex = cj3.v(statement, "nodeId");
                    int planTreeIdIndex = cj3.v(statement, "planTreeId");
                    int parentIndex = cj3.v(statement, "parent");
                    int childrenStateIndex = cj3.v(statement, "childrenState");
                    int lexorankIndex = cj3.v(statement, "lexorank");
                    int timestampIndex = cj3.v(statement, "timestamp");
                    ArrayList list = new ArrayList();
                    // Collects every matching row in SQLite's row order, since no ORDER BY is
                    // given; no match yields an empty list, not null.
                    while (statement.step()) {
                        String nodeId = statement.getText(nodeIdIndex);
                        String treeId = statement.getText(planTreeIdIndex);
                        // parent is the only nullable column here, so it alone is checked with
                        // isNull before getText.
                        String parent = statement.isNull(parentIndex) ? null : statement.getText(parentIndex);
                        // childrenState is narrowed from long to int; a stored 3000000000 would
                        // become -1294967296.
                        int childrenState = (int) statement.getLong(childrenStateIndex);
                        String lexorank = statement.getText(lexorankIndex);
                        long timestamp = statement.getLong(timestampIndex);
                        list.add(new RoomHierarchyEntity(nodeId, treeId, parent, childrenState, lexorank, timestamp));
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
            case 6: {
                r35.S(result);
                // Filters on commandId and sorts by indexInCommand, so rows come back in their
                // order within the command. The bound value is still the planTreeId field.
                SQLiteStatement statement = sqlDatabase.prepare("SELECT * FROM journal WHERE commandId = ? ORDER BY indexInCommand");
                try {
                    statement.bindText(1, argument);
                    // All nineteen column positions are resolved up front so the loop reads by
                    // index only.
                    int sequenceIndex = cj3.v(statement, "sequence");
                    int commandIdIndex = cj3.v(statement, "commandId");
                    int indexInCommandIndex = cj3.v(statement, "indexInCommand");
                    int treeIdIndex = cj3.v(statement, "treeId");
                    int nodeIdIndex = cj3.v(statement, "nodeId");
                    int eventTypeIndex = cj3.v(statement, "eventType");
                    int parentIdIndex = cj3.v(statement, "parentId");
                    int afterNodeIdIndex = cj3.v(statement, "afterNodeId");
                    int lexorankIndex = cj3.v(statement, "lexorank");
                    int textIndex = cj3.v(statement, "text");
                    int longValueIndex = cj3.v(statement, "longValue");
                    int intValueIndex = cj3.v(statement, "intValue");
                    int weekDaysMaskIndex = cj3.v(statement, "weekDaysMask");
                    int effectiveDayIndex = cj3.v(statement, "effectiveDay");
                    int scheduledDayIndex = cj3.v(statement, "scheduledDay");
                    int occurredAtIndex = cj3.v(statement, "occurredAt");
                    int readyAtIndex = cj3.v(statement, "readyAt");
                    int statusIndex = cj3.v(statement, "status");
                    int errorCodeIndex = cj3.v(statement, "errorCode");
                    ArrayList list = new ArrayList();
                    while (statement.step()) {
                        long sequence = statement.getLong(sequenceIndex);
                        String commandId = statement.getText(commandIdIndex);
                        int indexInCommand = (int) statement.getLong(indexInCommandIndex);
                        String treeId = statement.getText(treeIdIndex);
                        String nodeId = statement.getText(nodeIdIndex);
                        String eventType = statement.getText(eventTypeIndex);
                        // Columns read through isNull turn SQL NULL into Java null. sequence,
                        // commandId, indexInCommand, treeId, nodeId, eventType, occurredAt,
                        // readyAt and status are read directly.
                        String parentId = statement.isNull(parentIdIndex) ? null : statement.getText(parentIdIndex);
                        String afterNodeId = statement.isNull(afterNodeIdIndex) ? null : statement.getText(afterNodeIdIndex);
                        String lexorank = statement.isNull(lexorankIndex) ? null : statement.getText(lexorankIndex);
                        String text = statement.isNull(textIndex) ? null : statement.getText(textIndex);
                        Long longValue = statement.isNull(longValueIndex) ? null : Long.valueOf(statement.getLong(longValueIndex));
                        // intValue and weekDaysMask are narrowed to int after the null check, so
                        // values beyond 2147483647 keep only their low 32 bits.
                        Integer intValue = statement.isNull(intValueIndex) ? null : Integer.valueOf((int) statement.getLong(intValueIndex));
                        Integer weekDaysMask = statement.isNull(weekDaysMaskIndex) ? null : Integer.valueOf((int) statement.getLong(weekDaysMaskIndex));
                        Long effectiveDay = statement.isNull(effectiveDayIndex) ? null : Long.valueOf(statement.getLong(effectiveDayIndex));
                        Long scheduledDay = statement.isNull(scheduledDayIndex) ? null : Long.valueOf(statement.getLong(scheduledDayIndex));
                        long occurredAt = statement.getLong(occurredAtIndex);
                        long readyAt = statement.getLong(readyAtIndex);
                        String status = statement.getText(statusIndex);
                        String errorCode = statement.isNull(errorCodeIndex) ? null : statement.getText(errorCodeIndex);
                        // The entity receives the nineteen values in the order they were read,
                        // from sequence through errorCode.
                        list.add(new RoomJournalEntity(sequence, commandId, indexInCommand, treeId, nodeId, eventType, parentId, afterNodeId, lexorank, text, longValue, intValue, weekDaysMask, effectiveDay, scheduledDay, occurredAt, readyAt, status, errorCode));
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
            case 7: {
                r35.S(result);
                // Deletes every completion-day row for the node whose id is held in planTreeId;
                // case 10 reads these same rows.
                SQLiteStatement statement = sqlDatabase.prepare("DELETE FROM node_completion_days WHERE nodeId = ?");
                try {
                    statement.bindText(1, argument);
                    statement.step();
                    return unit;
                } finally {
                    statement.close();
                }
            }
            case 8: {
                r35.S(result);
                // Same pattern for recurrence intervals, which case 11 reads back.
                SQLiteStatement statement = sqlDatabase.prepare("DELETE FROM node_recurrence_intervals WHERE nodeId = ?");
                try {
                    statement.bindText(1, argument);
                    statement.step();
                    return unit;
                } finally {
                    statement.close();
                }
            }
            case 9: {
                r35.S(result);
                // LIMIT 1 plus a single step means a missing node yields null.
                SQLiteStatement statement = sqlDatabase.prepare("SELECT * FROM nodes WHERE nodeId = ? LIMIT 1");
                try {
                    statement.bindText(1, argument);
                    int nodeIdIndex = cj3.v(statement, "nodeId");
                    int textIndex = cj3.v(statement, "text");
                    int parentIndex = cj3.v(statement, "parent");
                    int lexorankIndex = cj3.v(statement, "lexorank");
                    int scheduledDayIndex = cj3.v(statement, "scheduledDay");
                    int timestampIndex = cj3.v(statement, "timestamp");
                    int priorityIndex = cj3.v(statement, "priority");
                    RoomNodeEntity entity = null;
                    // Although this lookup sits after entity is set, it still comes before step(),
                    // which is all the index reads below need.
                    int childrenStateIndex = cj3.v(statement, "childrenState");
                    if (statement.step()) {
                        String nodeId = statement.getText(nodeIdIndex);
                        String text = statement.getText(textIndex);
                        String parent = statement.isNull(parentIndex) ? null : statement.getText(parentIndex);
                        String lexorank = statement.getText(lexorankIndex);
                        // scheduledDay becomes a boxed Long only when not NULL; parent is the only
                        // nullable text column, and the rest are read directly.
                        Long scheduledDay = statement.isNull(scheduledDayIndex) ? null : Long.valueOf(statement.getLong(scheduledDayIndex));
                        long timestamp = statement.getLong(timestampIndex);
                        int priority = (int) statement.getLong(priorityIndex);
                        int childrenState = (int) statement.getLong(childrenStateIndex);
                        entity = new RoomNodeEntity(nodeId, text, parent, lexorank, scheduledDay, timestamp, priority, childrenState);
                    }
                    return entity;
                } finally {
                    statement.close();
                }
            }
            case 10: {
                r35.S(result);
                // No ORDER BY, so completion days arrive in SQLite's row order; no rows gives an
                // empty list.
                SQLiteStatement statement = sqlDatabase.prepare("SELECT * FROM node_completion_days WHERE nodeId = ?");
                try {
                    statement.bindText(1, argument);
                    int nodeIdIndex = cj3.v(statement, "nodeId");
                    int epochDayIndex = cj3.v(statement, "epochDay");
                    ArrayList list = new ArrayList();
                    while (statement.step()) {
                        // The constructor takes epochDay first and nodeId second, the reverse of
                        // the index lookups above.
                        list.add(new RoomCompletionDayEntity(statement.getLong(epochDayIndex), statement.getText(nodeIdIndex)));
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
            case 11: {
                r35.S(result);
                // ORDER BY startDay returns intervals with the earliest start first.
                SQLiteStatement statement = sqlDatabase.prepare("SELECT * FROM node_recurrence_intervals WHERE nodeId = ? ORDER BY startDay");
                try {
                    statement.bindText(1, argument);
                    int nodeIdIndex = cj3.v(statement, "nodeId");
                    int startDayIndex = cj3.v(statement, "startDay");
                    int endDayExclusiveIndex = cj3.v(statement, "endDayExclusive");
                    int weekDaysMaskIndex = cj3.v(statement, "weekDaysMask");
                    ArrayList list = new ArrayList();
                    while (statement.step()) {
                        String nodeId = statement.getText(nodeIdIndex);
                        long startDay = statement.getLong(startDayIndex);
                        // A NULL endDayExclusive reaches the entity as null, and weekDaysMask is
                        // narrowed to int.
                        Long endDayExclusive = statement.isNull(endDayExclusiveIndex) ? null : Long.valueOf(statement.getLong(endDayExclusiveIndex));
                        list.add(new RoomRecurrenceIntervalEntity(nodeId, startDay, endDayExclusive, (int) statement.getLong(weekDaysMaskIndex)));
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
            default: {
                r35.S(result);
                // Reached for index 12 and any index not matched above. It deletes the node row
                // itself, while cases 7 and 8 delete its completion days and recurrence intervals.
                SQLiteStatement statement = sqlDatabase.prepare("DELETE FROM nodes WHERE nodeId = ?");
                try {
                    statement.bindText(1, argument);
                    statement.step();
                    return unit;
                } finally {
                    statement.close();
                }
            }
        }
    }
}

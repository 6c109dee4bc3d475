/*
 * Packs twenty-two small suspend lambda bodies into one class, selected by resumeLabel. invoke
 * casts its first argument and calls e, which builds a fresh instance with the same label, stores
 * the argument in input and takes the given continuation; invoke then runs that instance's
 * invokeSuspend with Unit. invokeSuspend first passes the resumed value to DbUtil.throwOnFailure
 * and then runs the body for its label. The bodies are SQL reads that map rows to entity lists or
 * a nullable Long, deletes that empty a table, one or repeated statement steps, type checks on
 * config, load and fetch values, and an error log line.
 */
package unnamed;

import android.util.Log;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.plantree.filters.FiltersInfoEntity;
import app.plantree.history.RoomJournalEntity;
import app.plantree.node.RoomCompletionDayEntity;
import app.plantree.node.RoomNodeEntity;
import app.plantree.node.RoomRecurrenceIntervalEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

public final class RoomQueryLambda extends SuspendLambda implements Function2 {
    /**
     * The lambda's single argument; e sets it on the new instance before invokeSuspend reads it,
     * and each body casts it to the type its label expects.
     */
    public Object input;
    /**
     * Fixed for the instance's lifetime. e copies it to each new instance, except that any label
     * above 20 becomes 21, which invokeSuspend handles under default.
     */
    public final int resumeLabel;

    public RoomQueryLambda(int i, Continuation c, int i2) {
        // e always passes 2 as the first argument and the caller's continuation as the second.
        super(i, c);
        this.resumeLabel = i2;
    }

    // Each label selects one lambda body; the body itself runs in invokeSuspend.
    @Override
    public Object invoke(Object obj, Object obj2) {
        // A wrong argument type fails with ClassCastException here, before any body runs. Cases 3,
        // 4, 8 to 11 and 17 discard invokeSuspend's value and return Unit, case 0 discards it and
        // returns null, and every other case returns the body's value.
        switch (this.resumeLabel) {
            case 0:
                SessionConfigOwner sessionConfigOwner = (SessionConfigOwner) obj;
                ((RoomQueryLambda) e((Continuation) obj2, sessionConfigOwner)).invokeSuspend(Unit.INSTANCE);
                return null;
            case 1:
                return ((RoomQueryLambda) e((Continuation) obj2, (ConfigValue) obj)).invokeSuspend(Unit.INSTANCE);
            case 2:
                // Body 2 returns the filter rows, so its list is passed back to the caller.
                return ((RoomQueryLambda) e((Continuation) obj2, (SQLiteConnection) obj)).invokeSuspend(Unit.INSTANCE);
            case 3:
                ((RoomQueryLambda) e((Continuation) obj2, (SQLiteConnection) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                ((RoomQueryLambda) e((Continuation) obj2, (SQLiteConnection) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                return ((RoomQueryLambda) e((Continuation) obj2, (SQLiteConnection) obj)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((RoomQueryLambda) e((Continuation) obj2, (SQLiteConnection) obj)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((RoomQueryLambda) e((Continuation) obj2, (OptionalValue) obj)).invokeSuspend(Unit.INSTANCE);
            case 8:
                ((RoomQueryLambda) e((Continuation) obj2, (SQLiteConnection) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                ((RoomQueryLambda) e((Continuation) obj2, (SQLiteConnection) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                ((RoomQueryLambda) e((Continuation) obj2, (SQLiteConnection) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                ((RoomQueryLambda) e((Continuation) obj2, (SQLiteConnection) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                return ((RoomQueryLambda) e((Continuation) obj2, (SQLiteConnection) obj)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((RoomQueryLambda) e((Continuation) obj2, (SQLiteConnection) obj)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((RoomQueryLambda) e((Continuation) obj2, (SQLiteConnection) obj)).invokeSuspend(Unit.INSTANCE);
            case 15:
                return ((RoomQueryLambda) e((Continuation) obj2, (SQLiteConnection) obj)).invokeSuspend(Unit.INSTANCE);
            case 16:
                return ((RoomQueryLambda) e((Continuation) obj2, (LoadResult) obj)).invokeSuspend(Unit.INSTANCE);
            case 17:
                ((RoomQueryLambda) e((Continuation) obj2, (String) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                return ((RoomQueryLambda) e((Continuation) obj2, (FetchResponse) obj)).invokeSuspend(Unit.INSTANCE);
            case 19:
                return ((RoomQueryLambda) e((Continuation) obj2, (ConfigSource) obj)).invokeSuspend(Unit.INSTANCE);
            case 20:
                return ((RoomQueryLambda) e((Continuation) obj2, (SQLiteStatement) obj)).invokeSuspend(Unit.INSTANCE);
            default:
                // Any label above 20 reaches this default; e maps it to label 21, so the default
                // body in invokeSuspend runs.
                return ((RoomQueryLambda) e((Continuation) obj2, (SQLiteStatement) obj)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public Continuation e(Continuation continuation, Object obj) {
        // Never changes this instance: each call returns a new lambda bound to the given
        // continuation and argument, so this one can serve repeatedly as a factory.
        switch (this.resumeLabel) {
            case 0:
                RoomQueryLambda rq = new RoomQueryLambda(2, continuation, 0);
                rq.input = obj;
                return rq;
            case 1:
                RoomQueryLambda rq2 = new RoomQueryLambda(2, continuation, 1);
                rq2.input = obj;
                return rq2;
            case 2:
                RoomQueryLambda rq3 = new RoomQueryLambda(2, continuation, 2);
                rq3.input = obj;
                return rq3;
            case 3:
                RoomQueryLambda rq4 = new RoomQueryLambda(2, continuation, 3);
                rq4.input = obj;
                return rq4;
            case 4:
                RoomQueryLambda rq5 = new RoomQueryLambda(2, continuation, 4);
                rq5.input = obj;
                return rq5;
            case 5:
                RoomQueryLambda rq6 = new RoomQueryLambda(2, continuation, 5);
                rq6.input = obj;
                return rq6;
            case 6:
                RoomQueryLambda rq7 = new RoomQueryLambda(2, continuation, 6);
                rq7.input = obj;
                return rq7;
            case 7:
                RoomQueryLambda rq8 = new RoomQueryLambda(2, continuation, 7);
                rq8.input = obj;
                return rq8;
            case 8:
                RoomQueryLambda rq9 = new RoomQueryLambda(2, continuation, 8);
                rq9.input = obj;
                return rq9;
            case 9:
                RoomQueryLambda rq10 = new RoomQueryLambda(2, continuation, 9);
                rq10.input = obj;
                return rq10;
            case 10:
                RoomQueryLambda rq11 = new RoomQueryLambda(2, continuation, 10);
                rq11.input = obj;
                return rq11;
            case 11:
                RoomQueryLambda rq12 = new RoomQueryLambda(2, continuation, 11);
                rq12.input = obj;
                return rq12;
            case 12:
                RoomQueryLambda rq13 = new RoomQueryLambda(2, continuation, 12);
                rq13.input = obj;
                return rq13;
            case 13:
                RoomQueryLambda rq14 = new RoomQueryLambda(2, continuation, 13);
                rq14.input = obj;
                return rq14;
            case 14:
                RoomQueryLambda rq15 = new RoomQueryLambda(2, continuation, 14);
                rq15.input = obj;
                return rq15;
            case 15:
                RoomQueryLambda rq16 = new RoomQueryLambda(2, continuation, 15);
                rq16.input = obj;
                return rq16;
            case 16:
                RoomQueryLambda rq17 = new RoomQueryLambda(2, continuation, 16);
                rq17.input = obj;
                return rq17;
            case 17:
                RoomQueryLambda rq18 = new RoomQueryLambda(2, continuation, 17);
                rq18.input = obj;
                return rq18;
            case 18:
                RoomQueryLambda rq19 = new RoomQueryLambda(2, continuation, 18);
                rq19.input = obj;
                return rq19;
            case 19:
                RoomQueryLambda rq20 = new RoomQueryLambda(2, continuation, 19);
                rq20.input = obj;
                return rq20;
            case 20:
                RoomQueryLambda rq21 = new RoomQueryLambda(2, continuation, 20);
                rq21.input = obj;
                return rq21;
            default:
                // Labels above 20 collapse to 21, so invokeSuspend selects its default body for
                // them.
                RoomQueryLambda rq22 = new RoomQueryLambda(2, continuation, 21);
                rq22.input = obj;
                return rq22;
        }
    }

    @Override
    public Object invokeSuspend(Object obj) {
        // In every case DbUtil.throwOnFailure runs before input is used, so an exception it throws
        // stops the body before any SQL is prepared or value checked.
        switch (this.resumeLabel) {
            case 0: {
                SessionConfigOwner sessionConfigOwner = (SessionConfigOwner) this.input;
                DbUtil.throwOnFailure(obj);
                // Reporter.report runs only when the session config's attributes hold a value for
                // SessionAttributes.KEY; either way the result is null.
                if (sessionConfigOwner.getSession().getConfig().getAttributes().getOrNull(SessionAttributes.KEY) != null) {
                    Reporter.report();
                }
                return null;
            }
            case 1:
                DbUtil.throwOnFailure(obj);
                // True unless input is an EmptyConfigValue; a null input also gives true, because
                // instanceof is false for null.
                return Boolean.valueOf(!(((ConfigValue) this.input) instanceof EmptyConfigValue));
            case 2: {
                SQLiteConnection sqlDatabase = (SQLiteConnection) this.input;
                DbUtil.throwOnFailure(obj);
                // The statement is closed in the finally block even when a column lookup or row
                // read throws, and the list is returned only after a complete pass.
                SQLiteStatement cur2 = sqlDatabase.prepare("SELECT * FROM filters");
                try {
                    // Column positions are looked up by name once, before stepping, so the loop
                    // reads by index; an absent column fails here before any row is read.
                    int planTreeIdIndex = CloseUtils.getColumnIndexOrThrow(cur2, "planTreeId");
                    int titleIndex = CloseUtils.getColumnIndexOrThrow(cur2, "title");
                    int colorIndex = CloseUtils.getColumnIndexOrThrow(cur2, "color");
                    int lexorankIndex = CloseUtils.getColumnIndexOrThrow(cur2, "lexorank");
                    ArrayList result5 = new ArrayList();
                    while (cur2.step()) {
                        result5.add(
                                new FiltersInfoEntity(cur2.getText(planTreeIdIndex), cur2.getText(titleIndex), (int) cur2.getLong(colorIndex), cur2.getText(lexorankIndex)));
                    }
                    // An empty filters table gives an empty list, not null.
                    return result5;
                } finally {
                    cur2.close();
                }
            }
            case 3: {
                SQLiteConnection sqlDatabase2 = (SQLiteConnection) this.input;
                DbUtil.throwOnFailure(obj);
                SQLiteStatement cur3 =
                        sqlDatabase2.prepare("DELETE FROM hierarchy_materialization_cursor");
                try {
                    // Executing a DELETE needs just one step; its boolean result is ignored, and
                    // the statement is closed even if the step throws.
                    cur3.step();
                } finally {
                    cur3.close();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                SQLiteConnection sqlDatabase3 = (SQLiteConnection) this.input;
                DbUtil.throwOnFailure(obj);
                // Clears every row of the table; the result carries no count of deleted rows.
                SQLiteStatement cur4 = sqlDatabase3.prepare("DELETE FROM hierarchy");
                try {
                    cur4.step();
                } finally {
                    cur4.close();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                SQLiteConnection sqlDatabase4 = (SQLiteConnection) this.input;
                DbUtil.throwOnFailure(obj);
                // Rows come back ordered by sequence, so the list preserves the order in which the
                // journal was written.
                SQLiteStatement cur5 = sqlDatabase4.prepare("SELECT * FROM journal ORDER BY sequence");
                try {
                    int sequenceIndex = CloseUtils.getColumnIndexOrThrow(cur5, "sequence");
                    int commandIdIndex = CloseUtils.getColumnIndexOrThrow(cur5, "commandId");
                    int indexInCommandIndex = CloseUtils.getColumnIndexOrThrow(cur5, "indexInCommand");
                    int treeIdIndex = CloseUtils.getColumnIndexOrThrow(cur5, "treeId");
                    int nodeIdIndex = CloseUtils.getColumnIndexOrThrow(cur5, "nodeId");
                    int eventTypeIndex = CloseUtils.getColumnIndexOrThrow(cur5, "eventType");
                    int parentIdIndex = CloseUtils.getColumnIndexOrThrow(cur5, "parentId");
                    int afterNodeIdIndex = CloseUtils.getColumnIndexOrThrow(cur5, "afterNodeId");
                    int lexorankIndex = CloseUtils.getColumnIndexOrThrow(cur5, "lexorank");
                    int textIndex = CloseUtils.getColumnIndexOrThrow(cur5, "text");
                    int longValueIndex = CloseUtils.getColumnIndexOrThrow(cur5, "longValue");
                    int intValueIndex = CloseUtils.getColumnIndexOrThrow(cur5, "intValue");
                    int weekDaysMaskIndex = CloseUtils.getColumnIndexOrThrow(cur5, "weekDaysMask");
                    int effectiveDayIndex = CloseUtils.getColumnIndexOrThrow(cur5, "effectiveDay");
                    int scheduledDayIndex = CloseUtils.getColumnIndexOrThrow(cur5, "scheduledDay");
                    int occurredAtIndex = CloseUtils.getColumnIndexOrThrow(cur5, "occurredAt");
                    int readyAtIndex = CloseUtils.getColumnIndexOrThrow(cur5, "readyAt");
                    int statusIndex = CloseUtils.getColumnIndexOrThrow(cur5, "status");
                    int errorCodeIndex = CloseUtils.getColumnIndexOrThrow(cur5, "errorCode");
                    ArrayList result6 = new ArrayList();
                    while (cur5.step()) {
                        // Columns read without an isNull check are treated as required; the
                        // nullable ones below are checked first so that SQL NULL becomes a Java
                        // null instead of a number or string.
                        long sequence = cur5.getLong(sequenceIndex);
                        String commandId = cur5.getText(commandIdIndex);
                        // Narrowing keeps the low 32 bits: a stored 4294967297 would come back as
                        // 1.
                        int indexInCommand = (int) cur5.getLong(indexInCommandIndex);
                        String treeId = cur5.getText(treeIdIndex);
                        String nodeId = cur5.getText(nodeIdIndex);
                        String eventType = cur5.getText(eventTypeIndex);
                        String parentId = cur5.isNull(parentIdIndex) ? null : cur5.getText(parentIdIndex);
                        String afterNodeId = cur5.isNull(afterNodeIdIndex) ? null : cur5.getText(afterNodeIdIndex);
                        String lexorank = cur5.isNull(lexorankIndex) ? null : cur5.getText(lexorankIndex);
                        String text = cur5.isNull(textIndex) ? null : cur5.getText(textIndex);
                        Long longValue = cur5.isNull(longValueIndex) ? null : new Long(cur5.getLong(longValueIndex));
                        Integer intValue = cur5.isNull(intValueIndex) ? null : new Integer((int) cur5.getLong(intValueIndex));
                        Integer weekDaysMask = cur5.isNull(weekDaysMaskIndex) ? null : new Integer((int) cur5.getLong(weekDaysMaskIndex));
                        Long effectiveDay = cur5.isNull(effectiveDayIndex) ? null : new Long(cur5.getLong(effectiveDayIndex));
                        Long scheduledDay = cur5.isNull(scheduledDayIndex) ? null : new Long(cur5.getLong(scheduledDayIndex));
                        long occurredAt = cur5.getLong(occurredAtIndex);
                        long readyAt = cur5.getLong(readyAtIndex);
                        String status = cur5.getText(statusIndex);
                        String errorCode = cur5.isNull(errorCodeIndex) ? null : cur5.getText(errorCodeIndex);
                        // The constructor arguments follow the order of the column lookups above,
                        // ending with status and errorCode.
                        result6.add(
                                new RoomJournalEntity(sequence, commandId, indexInCommand, treeId, nodeId, eventType, parentId, afterNodeId, lexorank, text,
                                        longValue, intValue, weekDaysMask, effectiveDay, scheduledDay, occurredAt,
                                        readyAt, status, errorCode));
                    }
                    return result6;
                } finally {
                    cur5.close();
                }
            }
            case 6: {
                SQLiteConnection sqlDatabase5 = (SQLiteConnection) this.input;
                DbUtil.throwOnFailure(obj);
                // MAX over an empty table still yields one row holding NULL, so the isNull test,
                // not step alone, is what produces the null result.
                SQLiteStatement stat4 = sqlDatabase5.prepare("SELECT MAX(sequence) FROM journal");
                Long valueOf4;
                try {
                    // A null result means there is no journal row, or no row was returned at all.
                    if (stat4.step() && !stat4.isNull(0)) {
                        valueOf4 = new Long(stat4.getLong(0));
                    } else {
                        valueOf4 = null;
                    }
                } finally {
                    stat4.close();
                }
                return valueOf4;
            }
            case 7:
                DbUtil.throwOnFailure(obj);
                // True exactly when input is non-null; the value itself is not inspected.
                return Boolean.valueOf(((OptionalValue) this.input) != null);
            case 8: {
                SQLiteConnection sqlDatabase6 = (SQLiteConnection) this.input;
                DbUtil.throwOnFailure(obj);
                // Empties the nodes table with a single step, and the statement is closed in
                // finally.
                SQLiteStatement stat6 = sqlDatabase6.prepare("DELETE FROM nodes");
                try {
                    stat6.step();
                } finally {
                    stat6.close();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                SQLiteConnection sqlDatabase8 = (SQLiteConnection) this.input;
                DbUtil.throwOnFailure(obj);
                // Same single-step delete pattern, applied to completion days.
                SQLiteStatement stat7 = sqlDatabase8.prepare("DELETE FROM node_completion_days");
                try {
                    stat7.step();
                } finally {
                    stat7.close();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                SQLiteConnection sqlDatabase9 = (SQLiteConnection) this.input;
                DbUtil.throwOnFailure(obj);
                // Removing the node materialization cursor row means the case 12 read will return
                // null afterwards.
                SQLiteStatement stat8 = sqlDatabase9.prepare("DELETE FROM node_materialization_cursor");
                try {
                    stat8.step();
                } finally {
                    stat8.close();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                SQLiteConnection sqlDatabase10 = (SQLiteConnection) this.input;
                DbUtil.throwOnFailure(obj);
                // Same single-step delete pattern, applied to recurrence intervals.
                SQLiteStatement stat9 = sqlDatabase10.prepare("DELETE FROM node_recurrence_intervals");
                try {
                    stat9.step();
                } finally {
                    stat9.close();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                SQLiteConnection sqlDatabase11 = (SQLiteConnection) this.input;
                DbUtil.throwOnFailure(obj);
                SQLiteStatement stat10 = sqlDatabase11.prepare(
                        "SELECT sequence FROM node_materialization_cursor WHERE id = 0");
                Long valueOf6;
                try {
                    if (stat10.step() && !stat10.isNull(0)) {
                        valueOf6 = new Long(stat10.getLong(0));
                    } else {
                        valueOf6 = null;
                    }
                } finally {
                    stat10.close();
                }
                return valueOf6;
            }
            case 13: {
                SQLiteConnection sqlDatabase12 = (SQLiteConnection) this.input;
                DbUtil.throwOnFailure(obj);
                // Only parent and scheduledDay are checked for NULL; every other column is read as
                // required.
                SQLiteStatement stat12 = sqlDatabase12.prepare("SELECT * FROM nodes");
                try {
                    int n = CloseUtils.getColumnIndexOrThrow(stat12, "nodeId");
                    int t = CloseUtils.getColumnIndexOrThrow(stat12, "text");
                    int p = CloseUtils.getColumnIndexOrThrow(stat12, "parent");
                    int lex = CloseUtils.getColumnIndexOrThrow(stat12, "lexorank");
                    int sched = CloseUtils.getColumnIndexOrThrow(stat12, "scheduledDay");
                    int ts = CloseUtils.getColumnIndexOrThrow(stat12, "timestamp");
                    int prio = CloseUtils.getColumnIndexOrThrow(stat12, "priority");
                    int cs = CloseUtils.getColumnIndexOrThrow(stat12, "childrenState");
                    ArrayList result7 = new ArrayList();
                    while (stat12.step()) {
                        String nodeId2 = stat12.getText(n);
                        String text2 = stat12.getText(t);
                        String parent = stat12.isNull(p) ? null : stat12.getText(p);
                        String lexorank2 = stat12.getText(lex);
                        Long scheduledDay = stat12.isNull(sched) ? null : new Long(stat12.getLong(sched));
                        // timestamp is kept as a long, while priority and childrenState are
                        // narrowed to int.
                        result7.add(new RoomNodeEntity(nodeId2, text2, parent, lexorank2, scheduledDay, stat12.getLong(ts),
                                (int) stat12.getLong(prio), (int) stat12.getLong(cs)));
                    }
                    return result7;
                } finally {
                    stat12.close();
                }
            }
            case 14: {
                SQLiteConnection sqlDatabase13 = (SQLiteConnection) this.input;
                DbUtil.throwOnFailure(obj);
                SQLiteStatement stat14 = sqlDatabase13.prepare("SELECT * FROM node_completion_days");
                try {
                    int n2 = CloseUtils.getColumnIndexOrThrow(stat14, "nodeId");
                    int index13 = CloseUtils.getColumnIndexOrThrow(stat14, "epochDay");
                    ArrayList result8 = new ArrayList();
                    while (stat14.step()) {
                        String nodeId3 = stat14.getText(n2);
                        long epochDay = stat14.getLong(index13);
                        // The entity takes epochDay first and nodeId second, the reverse of the
                        // column lookup order.
                        result8.add(new RoomCompletionDayEntity(epochDay, nodeId3));
                    }
                    return result8;
                } finally {
                    stat14.close();
                }
            }
            case 15: {
                SQLiteConnection sqlDatabase14 = (SQLiteConnection) this.input;
                DbUtil.throwOnFailure(obj);
                // endDayExclusive is the only nullable column read here; weekDaysMask is narrowed
                // to int.
                SQLiteStatement stat16 = sqlDatabase14.prepare("SELECT * FROM node_recurrence_intervals");
                try {
                    int n3 = CloseUtils.getColumnIndexOrThrow(stat16, "nodeId");
                    int sd = CloseUtils.getColumnIndexOrThrow(stat16, "startDay");
                    String string3 = "endDayExclusive";
                    int fiveok = CloseUtils.getColumnIndexOrThrow(stat16, string3);
                    int weekdaysok = CloseUtils.getColumnIndexOrThrow(stat16, "weekDaysMask");
                    ArrayList result9 = new ArrayList();
                    while (stat16.step()) {
                        result9.add(new RoomRecurrenceIntervalEntity(
                                stat16.getText(n3),
                                stat16.getLong(sd),
                                stat16.isNull(fiveok) ? null :
                                        new Long(stat16.getLong(fiveok)),
                                (int) stat16.getLong(weekdaysok)));
                    }
                    return result9;
                } finally {
                    stat16.close();
                }
            }
            case 16: {
                LoadResult loadResult = (LoadResult) this.input;
                DbUtil.throwOnFailure(obj);
                // True when loading has ended either way, as LoadedResult or LoadFailedResult. Any
                // other LoadResult gives false.
                return Boolean.valueOf((loadResult instanceof LoadedResult) || (loadResult instanceof LoadFailedResult));
            }
            case 17: {
                // A null input is appended as the text null, so the log line is still written.
                DbUtil.throwOnFailure(obj);
                StringBuilder sb = new StringBuilder("Error failed to fetch the remote configs: ");
                sb.append((String) this.input);
                // Logs at error level under a fixed tag; the lambda has no other effect and
                // returns Unit.
                Log.e("FirebaseSessions", sb.toString());
                return Unit.INSTANCE;
            }
            case 18:
                DbUtil.throwOnFailure(obj);
                // True unless input is an EmptyFetchResponse; a null input gives true.
                return Boolean.valueOf(!(((FetchResponse) this.input) instanceof EmptyFetchResponse));
            case 19: {
                ConfigSource configSource = (ConfigSource) this.input;
                DbUtil.throwOnFailure(obj);
                // True for the default source, compared with ObjectsUtil.areEqual rather than by
                // reference, or for any LocalConfigSource instance.
                return Boolean.valueOf(
                        ObjectsUtil.areEqual(configSource, DefaultConfigSource.INSTANCE) || (configSource instanceof LocalConfigSource));
            }
            case 20:
                DbUtil.throwOnFailure(obj);
                // Advances the statement passed in by one row and reports whether a row was
                // produced; the statement is not closed here, so the caller keeps ownership.
                return Boolean.valueOf(((SQLiteStatement) this.input).step());
            default: {
                DbUtil.throwOnFailure(obj);
                SQLiteStatement stat18 = (SQLiteStatement) this.input;
                // Collects column 0 of each remaining row as an int in a Kotlin list builder,
                // which build finishes into the returned list; an exhausted statement gives an
                // empty list.
                List integerList = CollectionsKt.createListBuilder();
                while (stat18.step()) {
                    // Each value is narrowed from long to int, and the statement is left open for
                    // the caller.
                    integerList.add(new Integer((int) stat18.getLong(0)));
                }
                return CollectionsKt.build(integerList);
            }
        }
    }
}

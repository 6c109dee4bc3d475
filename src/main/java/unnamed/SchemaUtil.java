/*
 * Static Java-side bridges to kotlinx coroutine builders, shared flows, distinct flows and Room's
 * trigger cleanup. Each method passes its arguments straight through to the library call.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public class SchemaUtil {
    /**
     * The parameters arrive as extraBufferCapacity, replay, onBufferOverflow, but
     * MutableSharedFlow takes replay first. The call reorders them, so G(4, 1, SUSPEND) builds a
     * flow with replay 1 and extra capacity 4.
     */
    public static MutableSharedFlow G(int extraBufferCapacity, int replay, BufferOverflow onBufferOverflow) {
        return SharedFlowKt.MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow);
    }

    public static void dropTriggers(SQLiteConnection connection) {
        // Room's DBUtil drops the triggers it keeps FTS tables in sync with, on the given
        // connection.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    /** kotlinx's distinctUntilChanged. */
    public static dh1 merge(dh1 flow) {
        return DistinctFlows.of(flow);
    }

    /** kotlinx launch; a null context or start takes the default, as the mask says. */
    @SuppressWarnings("unchecked")
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Object block, int mask) {
        // Defaults come only from the null checks: a null context becomes EmptyCoroutineContext
        // and a null start becomes CoroutineStart.DEFAULT. The block must be a suspend function of
        // CoroutineScope, or the cast fails.
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                start == null ? CoroutineStart.DEFAULT : start,
                (Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ?>) block);
    }
}

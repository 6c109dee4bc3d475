package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TextUtil {
    public static StringBuilder builder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /** The name of Lottie's JSON token whose ordinal is [token] less one, as its reader's peek gives it. */
    public static String tokenName(int token) {
        return com.airbnb.lottie.parser.moshi.JsonReader.Token.values()[token - 1].toString();
    }

    public static StringBuilder B(String first, String second, String third, String fourth, String fifth) {
        return builder(first, second, third, fourth, fifth);
    }

    public static StringBuilder builderOf(String first, String second, String third, String fourth, String fifth) {
        return builder(first, second, third, fourth, fifth);
    }

    /**
     * The branch of SessionImpl.execute that applies the command; -1 for a type it does not know.
     */
    public static int commandIndex(NamedValue command) {
        if (command instanceof CreateAction) return 0;
        if (command instanceof MoveCommand) return 1;
        if (command instanceof RemoveOperation) return 2;
        if (command instanceof SetTextCommand) return 3;
        if (command instanceof ScheduleOperation) return 4;
        if (command instanceof UnscheduleOperation) return 5;
        if (command instanceof SetPriorityCommand) return 6;
        if (command instanceof SetValuesOperation) return 7;
        if (command instanceof TimedValuesOperation) return 8;
        if (command instanceof SetCheckedCommand) return 9;
        if (command instanceof CompleteKey) return 10;
        if (command instanceof PayloadUpdateOperation) return 11;
        if (command instanceof NoopOperation) return 12;
        if (command instanceof DayChangeOperation) return 13;
        if (command instanceof DeleteSubtreeOperation) return 14;
        if (command instanceof TryRemoveOperation) return 15;
        if (command instanceof BatchOperation) return 16;
        return -1;
    }

    public static Object collectInto(SessionImpl session, FlowCollector collector, Continuation continuation) {
        return session.state.collect(collector, continuation);
    }

    /** A page's put: a page's nodes are put into it by its own tree, so by default none is. */
    public static void putEntry(Group page, String key, String value) {
        throw new UnsupportedOperationException("Page " + page.getId() + " takes no nodes");
    }

    /** A page's remove: by default a page has no nodes of its own to remove. */
    public static void removeEntry(Group page, String key) {
        throw new UnsupportedOperationException("Page " + page.getId() + " has no nodes to remove");
    }

    /** Collecting a page collects its tree's states. */
    public static Object collectFlow(Group page, FlowCollector collector, Continuation continuation) {
        return page.getGroup().collect(collector, continuation);
    }

    /** A page's value is its tree's current state. */
    public static CatalogSnapshot currentValue(Group page) {
        return (CatalogSnapshot) page.getGroup().getValue();
    }

    // Suspend helpers named by library copies whose owner is not here; they are stand-ins and throw.
    public static Object run(SuspendSource owner, Object first, Object second, Continuation continuation) {
        throw new UnsupportedOperationException("library stand-in");
    }

    public static Object runStep(Step step, Continuation continuation) {
        throw new UnsupportedOperationException("library stand-in");
    }

    public static Object loadPrimary(TaskOwner owner) {
        throw new UnsupportedOperationException("library stand-in");
    }

    public static Object loadSecondary(TaskOwner owner) {
        throw new UnsupportedOperationException("library stand-in");
    }

    /** slf4j's Logger.isEnabledForLevel, levels 1 (trace) to 5 (error). */
    public static boolean isLevelEnabled(EventLogger logger, int level) {
        switch (level) {
            case 1: return logger.isTraceEnabled();
            case 2: return logger.isDebugEnabled();
            case 3: return logger.isInfoEnabled();
            case 4: return logger.isWarnEnabled();
            case 5: return logger.isErrorEnabled();
            default: throw new IllegalArgumentException("Level [" + level + "] not recognized.");
        }
    }

    /** ktor server's call.respond(status) with the status's type info. */
    public static void respond(PipelineCall call, io.ktor.http.HttpStatusCode status, io.ktor.util.reflect.TypeInfo typeInfo) {
        KtorTextReads.respond(call, status, typeInfo);
    }
}

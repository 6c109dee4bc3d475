package unnamed;

import android.content.res.Resources;

import kotlin.ResultKt;

public final class DbUtil {
    /** Density-independent pixels to pixels of the device's display, rounded. */
    /** kotlinx.serialization's InlineClassDescriptor for a built-in unsigned type. */
    public static InlineDescriptor createInlineDescriptor(Object factory, String name) {
        return new InlineDescriptor(name, factory);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** A trace section label cut to the platform's 127-character limit. */
    public static String traceLabel(String label) {
        return label.length() <= 127 ? label : label.substring(0, 127);
    }

    /** The file behind the uri, mapped read-only; null when it cannot be opened. */
    public static java.nio.MappedByteBuffer mapFile(android.content.Context context, android.net.Uri uri) {
        return (java.nio.MappedByteBuffer) androidx.core.graphics.TypefaceCompatUtil.mmap(context, null, uri);
    }

    /**
     * The node an operation is about; null for one that is about no single node.
     */
    public static String targetId(NamedValue operation) {
        if (operation instanceof CreateAction) return ((CreateAction) operation).nodeId;
        if (operation instanceof MoveCommand) return ((MoveCommand) operation).nodeId;
        if (operation instanceof RemoveOperation) return ((RemoveOperation) operation).nodeId;
        if (operation instanceof SetTextCommand) return ((SetTextCommand) operation).nodeId;
        if (operation instanceof ScheduleOperation) return ((ScheduleOperation) operation).nodeId;
        if (operation instanceof UnscheduleOperation) return ((UnscheduleOperation) operation).nodeId;
        if (operation instanceof SetPriorityCommand) return ((SetPriorityCommand) operation).nodeId;
        if (operation instanceof SetValuesOperation) return ((SetValuesOperation) operation).nodeId;
        if (operation instanceof TimedValuesOperation) return ((TimedValuesOperation) operation).nodeId;
        if (operation instanceof SetCheckedCommand) return ((SetCheckedCommand) operation).nodeId;
        if (operation instanceof CompleteKey) return ((CompleteKey) operation).occurrenceId.nodeId;
        if (operation instanceof PayloadUpdateOperation) return ((PayloadUpdateOperation) operation).occurrenceId.nodeId;
        if (operation instanceof DeleteSubtreeOperation) return ((DeleteSubtreeOperation) operation).nodeId;
        if (operation instanceof TryRemoveOperation) return ((TryRemoveOperation) operation).nodeId;
        return null;
    }

    /**
     * Content operations (text, priority, schedule, repeat, completion): main holds all content,
     * so on another tree they are applied to main.
     */
    public static boolean mirrorsToMain(NamedValue operation) {
        return operation instanceof SetTextCommand
                || operation instanceof ScheduleOperation
                || operation instanceof UnscheduleOperation
                || operation instanceof SetPriorityCommand
                || operation instanceof SetValuesOperation
                || operation instanceof TimedValuesOperation
                || operation instanceof CompleteKey
                || operation instanceof PayloadUpdateOperation;
    }

    /** The frame checked and encoded for the relay tunnel. */
    public static byte[] encode(ProtocolFrame frame) {
        return MessageValidator.encode(frame);
    }
}

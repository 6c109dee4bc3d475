package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.ranges.RangesKt;

public final class ListUtils {
    public static long coerceIn(long value, long minimum, long maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static java.util.Set setOf(Object element) {
        return kotlin.collections.SetsKt.setOf(element);
    }

    public static java.util.Collection asMutableCollection(Object collection) {
        return TypeIntrinsics.asMutableCollection(collection);
    }

    public static List asMutable(List list) {
        return TypeIntrinsics.asMutableList(list);
    }

    public static CatalogSnapshot create(long startTime, long endTime, List items) {
        return new CatalogSnapshot(startTime, endTime, new ImmutableItemList(items), 0, items.size() - 1, new LookupTable(new LinkedHashMap()));
    }

    /**
     * Freezes the tree: startTime carries the change count and endTime the version, and every node
     * is copied, so later edits of the tree leave the snapshot as it was.
     */
    public static CatalogSnapshot snapshot(long version, long changeCount, NodeTree tree) {
        Map table = new LinkedHashMap();
        List roots = freeze(tree.roots, 0, table);
        return new CatalogSnapshot(changeCount, version, new ImmutableItemList(roots), 0, table.size() - 1, new LookupTable(table));
    }

    private static List freeze(List nodes, int depth, Map table) {
        ArrayList entries = new ArrayList(nodes.size());
        for (int index = 0; index < nodes.size(); index++) {
            TreeNode node = (TreeNode) nodes.get(index);
            List children = freeze(node.getChildren(), depth + 1, table);
            CatalogEntry entry = new CatalogEntry(node, new ImmutableItemList(children), index, depth);
            table.put(new CatalogKey(entry.id), entry);
            entries.add(entry);
        }
        return entries;
    }

    public static void checkArity(int arity, Object function) {
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }

    public static kotlin.ranges.IntRange until(int from, int to) {
        return RangesKt.until(from, to);
    }

    /** ktor-io's ByteReadChannel.readRemaining(max), as the server's text transform calls it. */
    public static Object readRemaining(ReadChannel channel, long max) {
        return KtorTextReads.readRemaining(channel, max);
    }

    /** ktor-io's Source.readText(charset). */
    public static String decodeText(Packet packet, java.nio.charset.Charset charset) {
        return KtorTextReads.decodeText(packet, charset);
    }

    /** play-services' default request options. */
    public static RequestOptions defaultOptions() {
        return ClientUtils.defaultOptions();
    }

    /** ktor-io's writeText(text, from, to) on a write channel. */
    public static void writeText(Object output, String text, int from, int to) {
        KtorTextReads.writeText(output, text, from, to);
    }
}

package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text's string helpers. */
public final class qm4 {
    /** text.indexOf(c, from), the flags as the mask says. */
    public static int z0(CharSequence text, char c, int from, int mask) {
        return StringsKt.indexOf(text, c, from, false);
    }

    /** text.lastIndexOf(c). */
    public static int E0(CharSequence text, char c) {
        return StringsKt.lastIndexOf(text, c, StringsKt.getLastIndex(text), false);
    }

    /** text.dropLast(count). */
    public static String t0(int count, String text) {
        return StringsKt.dropLast(text, count);
    }

    /** A kotlin.text helper over a class name, not identified yet; throws. */
    public static String V0(String text) {
        throw new UnsupportedOperationException("library stand-in");
    }
}

/*
 * Static string helpers that pass their work to Kotlin's standard library or the JDK.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class StringUtil {
    /**
     * Appends to the caller's builder, which keeps the added text; builder "a", value 1, tail "b"
     * returns "a1b".
     */
    public static String appendAndBuild(StringBuilder builder, Object value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }

    public static String replace(String value, char oldChar, char newChar) {
        return StringsKt.replace(value, oldChar, newChar, false);
    }

    /** Whether value starts with prefix. */
    public static boolean startsWithIgnoreCase(String prefix, String value, boolean ignoreCase) {
        // Arguments are swapped for StringsKt: value is tested against prefix, case-sensitively
        // when ignoreCase is false.
        return StringsKt.startsWith(value, prefix, ignoreCase);
    }

    public static boolean contains(String value, char c) {
        return value.indexOf(c) >= 0;
    }

    public static String decodeToString(byte[] bytes) {
        return StringsKt.decodeToString(bytes);
    }

    public static byte[] toUtf8Bytes(String value) {
        return value.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}

package unnamed;

public final class q44 {
    /** Appends a value and a closing character, and returns the text. */
    public static String k(StringBuilder builder, String value, char end) {
        return StringUtil.appendAndBuild(builder, value, String.valueOf(end));
    }

    /** A hash step: (hash + value's hash) times the factor. */
    public static int e(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }
}

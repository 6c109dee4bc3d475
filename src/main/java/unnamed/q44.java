package unnamed;

public final class q44 {
    /** Appends a value and a closing character, and returns the text. */
    public static String k(StringBuilder builder, String value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** A hash step: (hash + value's hash) times the factor. */
    public static int e(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }
}

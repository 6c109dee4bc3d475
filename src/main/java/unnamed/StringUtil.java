package unnamed;

public final class StringUtil {
    public static String appendAndBuild(StringBuilder builder, Object value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }

    public static boolean contains(String value, char c) {
        return value.indexOf(c) >= 0;
    }
}

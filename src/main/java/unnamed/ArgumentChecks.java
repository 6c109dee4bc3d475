package unnamed;

/** Kotlin's require(): a failed requirement throws IllegalArgumentException with the message. */
public final class ArgumentChecks {
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}

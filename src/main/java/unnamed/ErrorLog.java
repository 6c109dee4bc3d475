package unnamed;

/** Failures raised like Kotlin's {@code error(message)}: an IllegalStateException with the message. */
public final class ErrorLog {
    private ErrorLog() {
    }

    /** kotlinx.serialization's unknown-field failure */
    public static void throwUnknownIndex(int index) {
        throw new kotlinx.serialization.SerializationException("An unknown field for index " + index);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** A failed state check, like Okio's {@code check}: an IllegalStateException with the message. */
    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }

    /** A when with no matching branch, like Kotlin's NoWhenBranchMatchedException. */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** A failed requirement, like Kotlin's {@code require}: an IllegalArgumentException with the message. */
    public static void reportInvalidInput(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A bad argument: an IllegalArgumentException with the message. */
    public static void argumentError(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A failed check, like Kotlin's {@code check}: an IllegalStateException with the message. */
    public static void reportFailure(String message) {
        throw new IllegalStateException(message);
    }

    /** A failed check or a null required value: an IllegalStateException with the message. */
    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    /** A failed requirement: an IllegalArgumentException with the message. */
    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}

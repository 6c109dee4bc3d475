package unnamed;

public final class ViewErrors {
    /** A view that a binding requires is absent from the inflated layout. */
    public static void missingView(String message) {
        throw new NullPointerException(message);
    }
}

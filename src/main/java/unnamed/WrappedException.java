/*
 * ThrowableWrapper subtype that only passes its cause to the superclass.
 */
package unnamed;

public final class WrappedException extends ThrowableWrapper {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}

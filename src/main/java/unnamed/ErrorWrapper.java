/*
 * A ConfigValue that also keeps the throwable it was created with.
 */
package unnamed;

public final class ErrorWrapper extends ConfigValue {
    public final Throwable cause;

    public ErrorWrapper(Throwable cause, int error) {
        super(error);
        this.cause = cause;
    }
}

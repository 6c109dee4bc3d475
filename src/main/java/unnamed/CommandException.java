/*
 * Unchecked exception carrying an ErrorCode; the code's name becomes the message.
 */
package unnamed;

public final class CommandException extends RuntimeException {
    public final ErrorCode code;

    public CommandException(ErrorCode code) {
        super(code.name());
        this.code = code;
    }
}

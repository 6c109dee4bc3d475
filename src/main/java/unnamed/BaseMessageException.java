package unnamed;

public abstract class BaseMessageException extends Exception {
	/**
	 * Constructor providing a message.
	 *
	 * @param msg A human readable message providing details of the exception
	 */
	public BaseMessageException(CharSequence msg, String tag) {
		// Any CharSequence is turned into a String, and a null message stays null.
		super(msg != null ? msg.toString() : null);
	}
}

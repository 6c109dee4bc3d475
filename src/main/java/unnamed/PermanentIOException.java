package unnamed;

import java.io.IOException;

/** An I/O failure that trying again will not mend. */
public final class PermanentIOException extends IOException {
    public PermanentIOException(String message) {
        super(message);
    }
}

package unnamed;

import java.io.IOException;

/** A request that a server answered with an HTTP error status. */
public final class HttpStatusException extends IOException {
    public final int code;

    public HttpStatusException(int code) {
        super("HTTP " + code);
        this.code = code;
    }
}

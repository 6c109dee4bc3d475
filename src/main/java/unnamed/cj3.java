/*
 * Helpers for Room statement columns, closing a resource after a failure, and reading a socket
 * address's port.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.io.Closeable;
import java.io.IOException;

public final class cj3 {
    public static int v(SQLiteStatement statement, String name) {
        // Throws when the statement has no column of that name, instead of returning -1.
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    /** kotlin.io's closeFinally: closes [closeable], adding a failure in close to [cause]. */
    public static void f(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) {
            return;
        }
        // With no earlier failure, a failure in close propagates as it is.
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            // With an earlier failure, the close failure is kept as suppressed, so the caller's
            // original failure is not replaced.
            cause.addSuppressed(closeFailure);
        }
    }

    /** ktor's SocketAddress.port(): the port of an internet socket address. */
    public static int w(java.net.SocketAddress address) {
        if (address instanceof java.net.InetSocketAddress) {
            return ((java.net.InetSocketAddress) address).getPort();
        }
        // Any other address type, null included, fails here.
        throw new IllegalStateException("Unsupported address type: " + address);
    }
}

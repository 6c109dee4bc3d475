/*
 * Holds the outcome of storing a batch of backup items: the names stored, the names skipped, and a
 * map from item to the error that stopped it. hasRetryableFailure tells whether any of those
 * errors is worth another attempt. Equality, hashing and text form cover all three collections, in
 * the manner of a value class.
 */
package unnamed;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;

public final class BackupStoreResult
{
    public final LinkedHashSet stored;
    public final LinkedHashSet skipped;
    public final Map failures;

    public BackupStoreResult(final LinkedHashSet stored, final LinkedHashSet skipped, final Map failures) {
        this.stored = stored;
        this.skipped = skipped;
        this.failures = failures;
    }

    // Timeouts, rate limits, server errors and plain I/O failures are worth retrying
    public final boolean hasRetryableFailure() {
        // An empty failure map, or one holding only null values, gives false.
        final Collection values = this.failures.values();
        if (!values.isEmpty()) {
            for (Throwable failure : (Collection<Throwable>) values) {
                if (failure == null) {
                    continue;
                }
                boolean retryable;
                // Among HTTP errors, only 408, 429 and codes of 500 or above count, so 404 is
                // passed over while 503 returns true at once.
                if (failure instanceof HttpStatusException) {
                    final int code = ((HttpStatusException)failure).code;
                    if (code != 408 && code != 429 && code < 500) {
                        continue;
                    }
                    retryable = true;
                }
                else {
                    // Any other IOException counts unless it is a PermanentIOException; a non-I/O
                    // exception never does.
                    retryable = (failure instanceof IOException && !(failure instanceof PermanentIOException));
                }
                if (retryable) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof BackupStoreResult) {
                final BackupStoreResult backupStoreResult = (BackupStoreResult)o;
                if (!this.stored.equals(backupStoreResult.stored) || !this.skipped.equals(backupStoreResult.skipped) || !this.failures.equals(backupStoreResult.failures)) {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Works out to (stored * 31 + skipped) * 31 + failures, so equal results hash alike.
        return this.failures.hashCode() + (this.skipped.hashCode() + this.stored.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        return "BackupStoreResult(stored=" + this.stored + ", skipped=" + this.skipped + ", failures=" + this.failures + ")";
    }
}

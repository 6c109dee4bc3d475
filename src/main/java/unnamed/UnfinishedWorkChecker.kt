package unnamed

import kotlinx.coroutines.delay

/**
 * Retry handler for the unfinished-work check: logs the failure, waits a delay that grows
 * linearly with the attempt number up to [UnfinishedWorkChecks.MAX_DELAY_MILLIS], and always
 * asks for another attempt.
 */
class UnfinishedWorkChecker {
    /** Logs [error], waits before the next attempt and returns `true` so the check is retried. */
    suspend operator fun invoke(error: Throwable, attempt: Long): Boolean {
        or2.e().d(UnfinishedWorkChecks.TAG, "Cannot check for unfinished work", error)
        // For example, attempt 2 waits 60000 ms; the wait stops growing once attempt times 30000
        // reaches MAX_DELAY_MILLIS.
        delay(minOf(attempt * 30000L, UnfinishedWorkChecks.MAX_DELAY_MILLIS))
        return true
    }
}

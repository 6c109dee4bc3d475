/*
 * Checks a session once per second, after a first one-second wait, and ends it when it expires. On
 * expiry it sends a timeout frame through the outbox, throws ProtocolException if the send fails,
 * and otherwise cancels the status job and stops looping.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TimeoutMonitor(
    private val gate: Mutex,
    private val timeoutMillis: Long,
    private val status: ProgressStatus,
    private val config: TunnelConfig,
    private val session: FrameOutbox
) {
    suspend fun watch() {
        delay(1000)

        while (true) {
            // The lock is held only while the status is checked.
            val expired = gate.withLock {
                // Idle time at or past maxIdle always expires. Otherwise, a session with a sample,
                // or one started under 5 minutes ago and seen in the last 30 seconds, expires only
                // when unpaused and its last sample is at least maxRuntime old. A session with no
                // sample falls back to age 0. Example: started 10 minutes ago, no sample, below
                // maxIdle, expires.
                when {
                    status.lastSeen.elapsedNow().inWholeMilliseconds >= config.limits.maxIdle -> true
                    else -> {
                        val hasSample = status.lastSample != null
                        val startedRecently = status.startedAt.elapsedNow().inWholeMilliseconds < 5 * 60_000L &&
                            status.lastSeen.elapsedNow().inWholeMilliseconds < 30_000L
                        if (hasSample || startedRecently) {
                            if (status.paused) {
                                false
                            } else {
                                (status.lastSample?.elapsedNow()?.inWholeMilliseconds ?: 0L) >= config.limits.maxRuntime
                            }
                        } else {
                            true
                        }
                    }
                }
            }

            if (expired) {
                val timeoutFrame = ProtocolFrame(
                    id = timeoutMillis,
                    timeout = TimeoutReason(ReasonCode.TIMEOUT)
                )

                when (session.send(Envelope(timeoutFrame))) {
                    is SendFailure -> throw ProtocolException(1011.toShort())
                    is SendSuccess -> {}
                }

                // The job is cancelled only after the frame is sent, so the peer is told before
                // the session stops.
                status.job.cancel()
                break
            }

            delay(1000)
        }
    }
}

package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Commands queued for the history recorder: [counts] holds, per position, how many queued commands
 * still wait to be recorded, and [queue] hands their history requests on. [active] is the position
 * the recorder works at.
 */
class CommitTracker {
    val counts = MutableStateFlow<Any?>(emptyMap<Long, Int>())

    var queue = Channel<HistoryRequest>(Channel.UNLIMITED)
        private set

    @Volatile
    var active = Position(0L)

    /** Drops one hold on [id]; the entry goes once its count reaches zero. */
    fun cancel(id: Long) {
        counts.update { value ->
            @Suppress("UNCHECKED_CAST")
            val map = value as Map<Long, Int>
            val count = (map[id] ?: 0) - 1
            if (count > 0) map + (id to count) else map - id
        }
    }

    /** Opens a new queue once the old one is closed. */
    fun restart() {
        queue = Channel(Channel.UNLIMITED)
    }

    class Position(val id: Long)
}

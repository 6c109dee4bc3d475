package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The commands sent to one tree, in order; [position] is the place of the newest.
 */
class Timeline(private val treeName: String) : Flow<HistoryRequest> {
    private val requests = MutableSharedFlow<HistoryRequest>(extraBufferCapacity = Int.MAX_VALUE)

    @Volatile
    var position = 0L
        private set

    fun name(): String = treeName

    /** Puts a queued command on the timeline and moves the position to it. */
    fun record(commit: CommitHandle) {
        synchronized(this) {
            val request = HistoryRequest(commit, ++position)
            requests.tryEmit(request)
        }
    }

    override suspend fun collect(collector: FlowCollector<HistoryRequest>) = requests.collect(collector)
}

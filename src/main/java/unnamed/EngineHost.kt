package unnamed

import javax.inject.Provider

/**
 * What the command router sends commands to: the [engine], and, when it cannot take one, the
 * [fallback]'s engine; [reporter] logs what neither applied. With a [tracker], each command queued
 * on a storage session gets the next position of [sequence] and is handed to the tracker.
 */
class EngineHost(
    val engine: EngineFactory,
    val reporter: CommandStatusReporter,
    val sequence: Iterator<Long>,
    val tracker: CommitTracker?,
    val fallback: Provider<EngineFactory?>?,
)

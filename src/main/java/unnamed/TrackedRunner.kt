/*
 * Applies block to its input and scope, then hands the result, the scope's target and a scope
 * snapshot to the state machine. When Debug is enabled and the coroutine context holds a
 * TrackerTag, STARTED and FINISHED events naming the owner and block are added to its events.
 * Without a tag, nothing is recorded.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class TrackedRunner<T>(
    val owner: TrackedOwner,
    private val name: String,
    private val stateMachine: TrackedStateMachine,
    private val block: (T, CoroutineScopeHolder) -> Any?,
    private val input: T,
    private val scope: CoroutineScopeHolder
) : suspend () -> Unit {

    override suspend fun invoke() {

        val tag = TrackerTag.Key

        val ownerName = owner.name

        val blockName = name

        // STARTED
        if (Debug.enabled()) {

            (coroutineContext[tag] as TrackerTag?)
                ?.events
                ?.add(
                    TrackedEvent(
                        ownerName,
                        blockName,
                        TrackedState.STARTED
                    )
                )
        }

        // RUN
        val result = block(input, scope)

        // FINISHED is recorded only after run returns, so an exception from block or run leaves
        // just a STARTED event.
        stateMachine.run(
            result,
            scope.target as TrackedTarget,
            scope.snapshot()
        )

        // FINISHED
        if (Debug.enabled()) {

            (coroutineContext[tag] as TrackerTag?)
                ?.events
                ?.add(
                    TrackedEvent(
                        ownerName,
                        blockName,
                        TrackedState.FINISHED
                    )
                )
        }
    }
}

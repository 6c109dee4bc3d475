package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs an editor state's tasks in the editor's scope, one coroutine a task. */
class StateActions(
    private val scope: CoroutineScope,
    private val repository: PlanRepository,
) {
    fun dispatch(task: suspend (PlanRepository) -> Unit) {
        scope.launch { task(repository) }
    }
}

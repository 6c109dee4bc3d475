/*
 * Reloads the flow with the immediate flag and hands it a coroutine that carries the block.
 */
package unnamed

class ReloadAction(
    val block: Function1<*, *>,
    val flow: Reloadable,
    val immediate: Boolean,
) : suspend (ActionScope) -> Any? {
    override suspend fun invoke(scope: ActionScope): Any? = flow.reload(immediate, CollectingCoroutine(immediate, flow, block as (SqlDatabase) -> Any?))
}

/*
 * Holds the current screen state, which starts at initial. A coroutine launched in scope
 * transforms settings updates into state changes. reset and activate replace the state, and
 * collectors receive each value in turn.
 */
package unnamed

class StateFlowHolder(val holder: ViewStateHolder, settings: TreeSettingsMapper, scope: LaunchScope) : ScreenStateFlow()
{
    /**
     * Each state object is created once and reused, so later writes swap between these same
     * instances.
     */
    val initial: InitialState = InitialState(this)
    val active: ActiveState = ActiveState(this)
    val pending: PendingState = PendingState(this)
    val error: ErrorState = ErrorState(this)
    val ready: ReadyState = ReadyState(this)
    val state: MutableStateHolder = StateHolders.create(initial)

    init {
        FlowLaunch.launchIn(
            TransformFlow(
                OffsetFlow(settings.updates as MutableStateHolder, 5),
                StateUpdateBlock(this, null, 17),
                2),
            scope
        )
    }

    fun reset() {
        // The compare-and-set loop ignores the current value, so it amounts to an unconditional
        // replacement that tolerates concurrent writers.
        do {
            val current = state.value
        } while (!state.compareAndSet(current, initial))
    }

    override val value: ScreenState
        get() = state.value as ScreenState

    fun activate()
    {
        do {
            val current = state.value
        } while (!state.compareAndSet(current, active))
    }

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<ScreenState>): Nothing {
        state.collect(collector)
    }
}

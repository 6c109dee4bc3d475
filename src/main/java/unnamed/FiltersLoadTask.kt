package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * The filters model's start: kind 1 loads the stored lists, kind 0 waits for that load and shows
 * its lists in place of the defaults.
 */
class FiltersLoadTask(private val model: CalendarDayFactory, private val completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (kind == 1) return model.loadFilters()
        val loaded = (model.pending as Deferred<*>).await()
        (model.boldSpan as ObservableState).value = loaded
        return Unit
    }
}

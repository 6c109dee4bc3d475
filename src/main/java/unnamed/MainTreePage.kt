package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** The main tree's projection as a page of the calendar model, which builds its months from it. */
class MainTreePage(private val main: MainProjectionController) : Group {
    override fun getId(): String = main.id

    override fun getCalendarName(): String = main.id

    override fun getFlow(): SharedFlow<*> = main.eventFlow

    override fun getGroup(): StateFlow<*> = main.state

    override fun getValue(): CatalogSnapshot = main.value

    override fun getLoader(): EngineFactory = main.owner

    override fun put(key: String, value: String) = TextUtil.putEntry(this, key, value)

    override fun remove(chanId: String) = TextUtil.removeEntry(this, chanId)

    override suspend fun collect(collector: FlowCollector<Any?>) = main.state.collect(collector)
}

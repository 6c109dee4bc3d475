package unnamed

/** Builds the calendar's month from the tree's state and the month shown. */
class CoroutineLambda(private val model: CalendarModel, private val completion: Any?, private val kind: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(value: Any?, month: Any?): Any? = model.buildMonth(value as CatalogSnapshot, month as CalendarMonth)
}

package unnamed

/** The model of the filter lists: the lists, the current one, their entries, store and settings. */
interface FiltersModel {
    val filters: ValueState
    val strings: StringProvider
    val repository: FilterRepository
    val selection: EntrySelection
    val entryFactory: EntryFactory
    val tracker: FilterTracker
    val settings: FilterSettings

    fun selectFilter(id: FilterId)
}

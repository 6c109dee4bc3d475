package unnamed

/** The per-filter settings. */
interface FilterSettings {
    fun remove(id: String)
}

package unnamed

/** A list an entry belongs to, by its numeric [id]. */
interface EntryFilter {
    val id: Int
}

package unnamed

/** A list that a node can be linked into: main, today, calendar or a custom list. */
typealias Section = FilterItem

/** Holds the entry that is linked into another section. */
class EntryHolder(@JvmField val entry: IdentifiedItem)

/** The stored sections and the calendar's entry index. */
interface SectionRepository {
    val sections: Any?
    val calendarIndex: Any?
}

/** A section's entries by id. */
interface EntryIndex {
    fun find(id: String): SectionEntry?
}

/** An entry of a section: its parent's id and the key it is stored under. */
class SectionEntry(@JvmField val parentId: String?, @JvmField val key: String?)

/** An entry index that is built on first read. */
interface LazyIndex {
    val value: EntryIndex
}

/** The stored sections; [snapshot] gives them as they are now. */
interface SectionList {
    val items: List<SectionStore>

    fun snapshot(): SectionList
}

/** One stored section: its entries, and the remote collection they are kept in at [path]. */
interface SectionStore {
    val id: String
    val value: EntryIndex

    fun add(id: String, parentKey: String?)

    fun collection(): RemoteCollection

    fun path(): String
}

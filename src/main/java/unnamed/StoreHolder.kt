package unnamed

/**
 * The journal store a journal writer appends to.
 */
class StoreHolder(val store: JournalStore)

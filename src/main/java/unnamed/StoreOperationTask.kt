package unnamed

/** Runs one [RecordStore] operation selected by [kind]. */
class StoreOperationTask(private val kind: Int, private val store: RecordStore) {
    suspend operator fun invoke() {
        when (kind) {
            // Any kind other than 0 and 2 refreshes the store.
            0 -> store.sync()
            1 -> store.refresh()
            2 -> store.trim()
            else -> store.refresh()
        }
    }
}

package unnamed

/**
 * Opens the storage: brings the projections up to the journal and loads the trees from them.
 */
class StorageOpener(private val component: StorageComponent) {
    suspend fun open() = component.openStores()
}

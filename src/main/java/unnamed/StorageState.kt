package unnamed

/**
 * The storage's life: idle until opened, ready, closing, or failed ([StorageFailure]).
 */
open class StorageState {
    object Idle : StorageState()
    object Ready : StorageState()
    object Closing : StorageState()
}

/*
 * A mutable state flow holding any value, null included.
 */
package unnamed

typealias ObservableState = kotlinx.coroutines.flow.MutableStateFlow<Any?>

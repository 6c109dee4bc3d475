package unnamed

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A page's tree as the storage holds it: its snapshots, its events and the storage it is
 * registered with.
 */
interface StableEntry {
    val id: String
    val deviceId: String
    val state: StateFlow<*>
    val eventFlow: SharedFlow<*>
    val value: CatalogSnapshot
    val owner: SessionOwner
}

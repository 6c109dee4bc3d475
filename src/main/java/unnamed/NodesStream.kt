package unnamed

import kotlinx.coroutines.flow.StateFlow

/** A tree's snapshots as they change. */
typealias NodesStream = StateFlow<CatalogSnapshot>

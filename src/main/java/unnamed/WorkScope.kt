package unnamed

import kotlinx.coroutines.CoroutineScope

/** The scope the editor's heavier work (the focus lookup over the tree) runs in. */
typealias WorkScope = CoroutineScope

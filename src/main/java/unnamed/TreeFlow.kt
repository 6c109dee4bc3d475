package unnamed

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

/** The shown list's tree as the screen shows it: its snapshots, held back while the selected list is being edited. */
class TreeFlow(@Suppress("UNUSED_PARAMETER") activity: Activity, nodes: TreeSource, settings: SettingsSource) {
    @JvmField
    val flow: TreeLoader = object : TreeLoader,
        Flow<Any?> by combine(nodes.nodes, settings.state, { tree, editing -> if (editing == true) null else tree }).filterNotNull() {}
}

package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The scope the screen's parts run their coroutines in: the activity's lifecycle scope. */
interface TreeRepositoryHolder : CoroutineScope {
    companion object {
        @JvmStatic
        fun scopeOf(owner: LifecycleOwner): TreeRepositoryHolder =
            object : TreeRepositoryHolder, CoroutineScope by owner.lifecycleScope {}
    }
}

package unnamed

import android.app.ActivityOptions
import android.content.Intent
import android.util.Pair
import android.view.View
import app.plantree.MainActivity
import app.plantree.settings.SettingsActivity

/**
 * Kind 0 is the header's sync button: it opens the settings, the sync icons moving across. Kind 1
 * is the empty Today list's add button: the list's empty state adds its first node.
 */
class TreeClickListener(
    private val activity: MainActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val binding = activity.editorBinding
                val options = ActivityOptions.makeSceneTransitionAnimation(
                    activity,
                    Pair.create(binding.headerIcon as View, "sync_status"),
                    Pair.create(binding.headerActionButton as View, "sync_cloud"),
                )
                activity.startActivity(Intent(activity, SettingsActivity::class.java), options.toBundle())
            }
            else -> ((activity.presenter as TreeStateHolder).current as EmptyTreeState).dismiss()
        }
    }
}

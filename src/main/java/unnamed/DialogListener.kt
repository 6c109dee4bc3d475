package unnamed

import android.content.DialogInterface
import app.plantree.MainActivity

/** The storage recovery dialog's buttons: kind 1 retries the storage start, kind 2 closes the screen. */
class DialogListener(@JvmField val activity: MainActivity, @JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 1) {
            activity.getStorageManager().scheduleInit()
            SchemaUtil.launch(SuspendHelper.scopeOf(activity), null, null, StorageRecoveryTask(activity, null, 1), 3)
        } else {
            activity.finish()
        }
    }
}

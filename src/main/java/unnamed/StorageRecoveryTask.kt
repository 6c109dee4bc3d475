/*
 * Runs as a coroutine block whose kind picks one of two startup paths. The keyboard path waits for
 * two successive conditions on the keyboard controller's state flow, then refreshes a read-only
 * tree state. The storage path waits for a storage session before building the tree controller.
 * Any storage failure other than cancellation opens a retry or cancel dialog whose buttons both
 * use a DialogListener.
 */
package unnamed

import app.plantree.MainActivity
import app.plantree.R
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException

/**
 * Startup helpers that wait for keyboard and storage readiness before handing over to the tree
 * screen. Launched as a block: kind 1 recovers storage, any other kind awaits the keyboard setup.
 */
class StorageRecoveryTask(activity: MainActivity, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {

    private val activity: MainActivity

    init {
        this.activity = activity
    }

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 1) recoverStorage() else awaitKeyboardSetup()
    }

    suspend fun awaitKeyboardSetup() {
        // The !! throws if the activity has no keyboard controller; each first() call suspends
        // until a flow value satisfies the given ValueWaiter.
        val state = activity.keyboardController!!
        val flow = state.stateFlow
        val valueWaiter = ValueWaiter(2, null, 0)
        flow.first(valueWaiter)
        // The controller is read again after the first wait, so the second wait uses whatever
        // controller the activity holds at that point.
        val state2 = activity.keyboardController!!
        val flow2 = state2.stateFlow
        val valueWaiter2 = ValueWaiter(2, null, 1)
        flow2.first(valueWaiter2)
        val controller = activity.presenter
        val treeState = controller?.current
        // Only a TreeReadOnlyState is refreshed; a null presenter or any other state skips the
        // refresh.
        if (treeState is TreeReadOnlyState) {
            treeState.launchRefresh()
        }
    }

    suspend fun recoverStorage() {
        try {
            val storage = activity.getStorageManager()
            storage.awaitSession()
            val mode = MainActivity.INITIAL_STATE
            activity.initTreeController()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled coroutine does not show the failure
            // dialog.
            throw e
        } catch (e: Exception) {
            showRecoveryDialog()
        }
    }

    private fun showRecoveryDialog() {
        AlertDialog.Builder(activity)
            .setMessage(R.string.storage_recovery_failed)
            .setPositiveButton(R.string.storage_retry, DialogListener(activity, 1))
            .setNegativeButton(android.R.string.cancel, DialogListener(activity, 2))
            .show()
    }
}

package unnamed

import app.plantree.settings.SettingsActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The settings screen's account work, launched in its lifecycle scope: kind 2 signs in to the app's
 * account and then asks for Drive access, kind 7 asks for Drive access, kind 13 signs out.
 */
class SettingsJob(
    @JvmField val activity: SettingsActivity,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val authManager = (activity.application as AppProvider).plantreeAuthManager
        when (kind) {
            2 -> {
                val login = authManager.signInInteractive(activity)
                if (login is ClosedFailure) {
                    activity.showError(login.exception)
                    return
                }
                activity.handleAuthResult(authManager.signIn())
            }
            7 -> activity.handleAuthResult(authManager.signIn())
            else -> {
                try {
                    authManager.syncSession()
                } catch (error: Exception) {
                    activity.showError(error)
                    return
                }
                activity.binding.progressView.visibility = android.view.View.GONE
                activity.viewModel.refresh()
            }
        }
    }
}

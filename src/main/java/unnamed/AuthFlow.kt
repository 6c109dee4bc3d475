package unnamed

import kotlinx.coroutines.flow.Flow

/** The signed-in state of the app's account as a flow, with its current value. */
interface AuthFlow : Flow<VaultState?> {
    val value: VaultState?
}

package unnamed

import android.content.Context
import com.google.android.gms.auth.api.identity.AuthorizationClient
import com.google.android.gms.auth.api.identity.Identity

/**
 * The authorization client that asks Google for Drive access: Play services' Identity client, or
 * [standIn]'s where one stands in for Google's authorization service.
 */
object AuthClient {
    @JvmField
    @Volatile
    var standIn: ((Context) -> AuthorizationClient)? = null

    fun of(context: Context): AuthorizationClient = standIn?.invoke(context) ?: Identity.getAuthorizationClient(context)
}

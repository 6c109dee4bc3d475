/*
 * Stand-in for AuthorizationClient.clearToken(ClearTokenRequest) of play-services-auth 21 and later
 * (not served here; the build has 20.7.0). Google's token cache is not here, so the call fails,
 * except on the authorization service's stand-in, which clears its cached token.
 */
package com.google.android.gms.auth.api.identity

import com.google.android.gms.tasks.Task
import unnamed.GoogleAuthorizationStandIn

fun AuthorizationClient.clearToken(request: ClearTokenRequest): Task<Void> =
    (this as? GoogleAuthorizationStandIn)?.clearToken(request.token)
        ?: throw UnsupportedOperationException("AuthorizationClient.clearToken needs play-services-auth 21")

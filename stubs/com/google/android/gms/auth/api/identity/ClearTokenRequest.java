/*
 * Stand-in for com.google.android.gms.auth.api.identity.ClearTokenRequest of play-services-auth 21 and
 * later (not served here; the build has 20.7.0): the request to clear a cached access token.
 */
package com.google.android.gms.auth.api.identity;

public final class ClearTokenRequest {
    private final String token;

    private ClearTokenRequest(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String token;

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public ClearTokenRequest build() {
            return new ClearTokenRequest(token);
        }
    }
}

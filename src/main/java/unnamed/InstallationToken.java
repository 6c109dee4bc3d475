/*
 * Immutable value holding a token string with its expiration and creation timestamps. Equality,
 * hashing and text form all use the three fields.
 */
package unnamed;

public final class InstallationToken {
    public final String token;
    public final long expirationTimestamp;
    public final long creationTimestamp;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof InstallationToken)) {
            return false;
        } else {
            InstallationToken that = (InstallationToken) o;
            // token must be non-null here; two tokens are equal only when the text and both
            // timestamps match.
            if (this.token.equals(that.token)
                    && this.expirationTimestamp == that.expirationTimestamp
                    && this.creationTimestamp == that.creationTimestamp) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in order with the multiplier 1000003, folding each long into an int by
        // XORing its high and low 32 bits, so tokens that are equal also hash equally.
        int hash = this.token.hashCode() ^ 1000003;
        long j1 = this.expirationTimestamp;
        int hash1 = (hash * 1000003) ^ (int) (j1 ^ (j1 >>> 32));
        long j2 = this.creationTimestamp;
        return (int) (j2 ^ (j2 >>> 32)) ^ (hash1 * 1000003);
    }

    @Override
    public final String toString() {
        // The text is labelled InstallationTokenResult; MergeModeHelper.finish receives the
        // builder, the creation timestamp and the closing brace.
        return MergeModeHelper.finish(new StringBuilder("InstallationTokenResult{token=").append(this.token).append(", tokenExpirationTimestamp=")
                .append(this.expirationTimestamp).append(", tokenCreationTimestamp="), this.creationTimestamp, "}");
    }

    public InstallationToken(String token, long expirationTimestamp, long creationTimestamp) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.creationTimestamp = creationTimestamp;
    }
}
